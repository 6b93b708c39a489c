package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerCallback

/**
 * What a video player tells of its playback: first frame shown, media prepared, paused, resumed,
 * stopped, completed, released, its position, and its errors.
 */
internal class PlayerListeners(
    val startActions: MutableList<() -> Unit>,
    val prepareActions: MutableList<() -> Unit>,
    val pauseActions: MutableList<() -> Unit>,
    val resumeActions: MutableList<() -> Unit>,
    val stopActions: MutableList<() -> Unit>,
    val completeActions: MutableList<TriggerCallback>,
    val releaseActions: MutableList<() -> Unit>,
    val progressActions: MutableList<(PlaybackPosition) -> Unit>,
    val errorActions: MutableList<(VideoPlayer.PlaybackException) -> Unit>,
)
