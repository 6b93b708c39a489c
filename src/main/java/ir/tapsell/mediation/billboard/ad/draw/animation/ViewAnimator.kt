/*
 * Starts each Animation as its own ObjectAnimator on the given view immediately, so all of an
 * element's animations run in parallel. Translation offsets are converted from dp to pixels first.
 * The InterpolatorType and RepeatMode values are then mapped onto Android's interpolators and
 * repeat settings.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.CycleInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import ir.tapsell.mediation.billboard.internal.DimensionConverter
import ir.tapsell.mediation.billboard.internal.InterpolatorType
import ir.tapsell.mediation.billboard.internal.RepeatMode

/**
 * Runs an element's appear animations on its view, each on its own.
 */
object ViewAnimator {
    /**
     * There is no ordering or chaining between animations; each one gets an independent animator,
     * started as the loop reaches it.
     */
    fun start(view: View, animations: List<Animation>) = animations.forEach { animation ->
        val values = when (animation) {
            is Animation.Rotation -> arrayOf(PropertyValuesHolder.ofFloat(View.ROTATION, animation.from, animation.to))
            is Animation.Scale -> arrayOf(
                PropertyValuesHolder.ofFloat(View.SCALE_X, animation.from, animation.to),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, animation.from, animation.to),
            )
            is Animation.Translation -> arrayOf(
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, px(animation.fromX, view), px(animation.toX, view)),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, px(animation.fromY, view), px(animation.toY, view)),
            )
            is Animation.Fade -> arrayOf(PropertyValuesHolder.ofFloat(View.ALPHA, animation.from, animation.to))
        }
        // Spreading the holders drives every property of one animation from a single animator, so
        // Scale's X and Y move in step (for example, 1 to 2 doubles both axes together).
        ObjectAnimator.ofPropertyValuesHolder(view, *values).apply {
            duration = animation.duration.toMillis()
            startDelay = animation.delay.toMillis()
            interpolator = when (animation.interpolator) {
                InterpolatorType.LINEAR -> LinearInterpolator()
                InterpolatorType.ACCELERATE -> AccelerateInterpolator()
                InterpolatorType.DECELERATE -> DecelerateInterpolator()
                InterpolatorType.ACCELERATE_DECELERATE -> AccelerateDecelerateInterpolator()
                InterpolatorType.ANTICIPATE -> AnticipateInterpolator()
                InterpolatorType.ANTICIPATE_OVERSHOOT -> AnticipateOvershootInterpolator()
                InterpolatorType.BOUNCE -> BounceInterpolator()
                // A CycleInterpolator with one cycle runs a single full sine period over the
                // duration.
                InterpolatorType.CYCLE -> CycleInterpolator(1f)
                InterpolatorType.OVERSHOOT -> OvershootInterpolator()
            }
            // RESTART keeps the animator's default repeat mode and sets only the count.
            when (animation.repeatMode) {
                RepeatMode.RESTART -> repeatCount = animation.repeatCount
                RepeatMode.REVERSE -> {
                    // Alternate runs play backwards, so with repeatCount 1 the value goes from to
                    // to, then back from to to from.
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = animation.repeatCount
                }
                // The element's own repeatCount is not used for INFINITE.
                RepeatMode.INFINITE -> repeatCount = ValueAnimator.INFINITE
            }
        }.start()
    }

    /**
     * Converts a dp offset using the view's own context before it becomes a translation value.
     */
    private fun px(dp: Float, view: View) = DimensionConverter.toPixels(dp, view.context).toFloat()
}
