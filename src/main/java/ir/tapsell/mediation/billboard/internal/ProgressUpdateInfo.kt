package ir.tapsell.mediation.billboard.internal

/**
 * The playback progress of an ad.
 */
internal data class ProgressUpdateInfo(val adId: String, val position: PlaybackPosition)
