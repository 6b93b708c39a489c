/*
 * Models an element's appear animations: each subclass holds from and to values for one property
 * plus shared timing fields. ViewAnimator turns each one into its own ObjectAnimator. By default
 * the delay is zero, interpolation is linear, and there are no repeats.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import ir.tapsell.mediation.billboard.internal.InterpolatorType
import ir.tapsell.mediation.billboard.internal.RepeatMode
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.millis

/**
 * An animation an element runs when it appears, from one value to another.
 */
sealed class Animation {
    /**
     * Converted with toMillis and used as the animator's duration.
     */
    abstract val duration: Time
    /**
     * Converted with toMillis and used as the animator's start delay.
     */
    abstract val delay: Time
    abstract val interpolator: InterpolatorType
    /**
     * RESTART and REVERSE both use repeatCount, while INFINITE ignores it and repeats until
     * cancelled.
     */
    abstract val repeatMode: RepeatMode
    /**
     * Counts runs after the first, as ValueAnimator does, so 0 plays once and 2 plays three times.
     */
    abstract val repeatCount: Int

    /** Rotation in degrees. */
    data class Rotation(
        val from: Float, val to: Float,
        override val duration: Time, override val delay: Time = millis(0),
        override val interpolator: InterpolatorType = InterpolatorType.LINEAR,
        override val repeatMode: RepeatMode = RepeatMode.RESTART, override val repeatCount: Int = 0,
    ) : Animation()

    /** Scale on both axes. */
    data class Scale(
        val from: Float, val to: Float,
        override val duration: Time, override val delay: Time = millis(0),
        override val interpolator: InterpolatorType = InterpolatorType.LINEAR,
        override val repeatMode: RepeatMode = RepeatMode.RESTART, override val repeatCount: Int = 0,
    ) : Animation()

    /** Move by dp from the element's place. */
    data class Translation(
        val fromX: Float = 0f, val toX: Float = 0f, val fromY: Float = 0f, val toY: Float = 0f,
        override val duration: Time, override val delay: Time = millis(0),
        override val interpolator: InterpolatorType = InterpolatorType.LINEAR,
        override val repeatMode: RepeatMode = RepeatMode.RESTART, override val repeatCount: Int = 0,
    ) : Animation()

    /** Alpha from 0 (clear) to 1 (opaque). */
    data class Fade(
        val from: Float, val to: Float,
        override val duration: Time, override val delay: Time = millis(0),
        override val interpolator: InterpolatorType = InterpolatorType.LINEAR,
        override val repeatMode: RepeatMode = RepeatMode.RESTART, override val repeatCount: Int = 0,
    ) : Animation()
}
