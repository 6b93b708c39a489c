package ir.tapsell.mediation.billboard.ad.draw.timing

import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.millis

/**
 * When something of an ad happens: a time after its page is drawn, a point of a video element's
 * playback, or a time after an element appeared.
 */
sealed class TriggerTime {
    /**
     * A time after the page is drawn, counted while the page is not paused.
     */
    data class Exact(val time: Time) : TriggerTime()

    data class VideoRelative(val tag: String, val position: PlaybackPosition) : TriggerTime() {
        sealed class PlaybackPosition {
            /** A time into the video. */
            data class Start(val time: Time) : PlaybackPosition()

            /** The end of the video. */
            class Complete : PlaybackPosition()
        }
    }

    /**
     * With the default delay of zero, the draw runs as soon as the element appears.
     */
    data class ElementRelative(val tag: String, val delay: Time = millis(0)) : TriggerTime()
}

/** A quarter of the video played. */
object Quarter : TriggerTime.VideoRelative.PlaybackPosition()

/** Half of the video played. */
object Half : TriggerTime.VideoRelative.PlaybackPosition()

/** Three quarters of the video played. */
object ThreeQuarter : TriggerTime.VideoRelative.PlaybackPosition()

/** What runs at a video trigger. */
typealias TriggerCallback = () -> Unit
