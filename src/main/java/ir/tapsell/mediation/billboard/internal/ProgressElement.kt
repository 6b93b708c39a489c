/*
 * Builds a ProgressBar for a progress element. When the bar is determinate, it subscribes to the
 * per-ad relay kept by ProgressNotifier and turns each playback position into bar progress. The
 * notifier is injected in init, so it is in place before createView subscribes. On appear, the
 * element reports at once and then starts its animation, and it has nothing to do on resize,
 * pause, resume, disappear or destroy.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.ad.draw.animation.ViewAnimator
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.element.AppearCallback
import ir.tapsell.mediation.billboard.ad.element.Element
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.justDo

/**
 * The progress element: a bar following the ad's playback progress, or a spinner when
 * [indeterminate].
 */
internal class ProgressElement(
    params: ElementParams,
    val progressColor: Int,
    val trackColor: Int,
    val backgroundColor: Int,
    val indeterminate: Boolean,
    val horizontal: Boolean,
    val shape: Shape?,
) : AbstractElement(params, Element.ElementType.Progress) {
    lateinit var progressNotifier: ProgressNotifier

    init {
        component.inject(this)
    }

    /**
     * A horizontal bar uses the platform's horizontal style; otherwise style 0 keeps the default
     * circular ProgressBar.
     */
    override fun createView(context: Context): View =
        ProgressBar(context, null, if (horizontal) android.R.attr.progressBarStyleHorizontal else 0).apply {
            isIndeterminate = indeterminate
            // Progress is kept in thousandths. Position 15000 of duration 60000 gives 15000 * 1000
            // / 60000 = 250, a quarter of the bar, and a duration that is not positive shows 0.
            max = 1000
            progressTintList = ColorStateList.valueOf(progressColor)
            progressBackgroundTintList = ColorStateList.valueOf(trackColor)
            indeterminateTintList = ColorStateList.valueOf(progressColor)
            setBackgroundColor(backgroundColor)
            shape?.let {
                outlineProvider = ShapeOutlineProvider(it, this)
                clipToOutline = true
            }
            if (!indeterminate) {
                // getOrPut creates the relay if the notifier has none for this ad yet, so the
                // updates ProgressNotifier forwards for adId reach this bar. The notifier drops
                // the relay when the ad is destroyed.
                progressNotifier.relays.getOrPut(adId) { PublishRelay() }.justDo {
                    progress = if (it.duration > 0) (it.position * 1000 / it.duration).toInt() else 0
                }
            }
        }

    /**
     * The appear callback fires before the animation starts, not after it ends.
     */
    override fun onAppear(context: Context, callback: AppearCallback) {
        callback()
        view?.let { ViewAnimator.start(it, animation) }
    }

    override fun onResize(context: Context, constraintSet: ConstraintSet) = Unit

    override fun onPause() = Unit

    override fun onResume() = Unit

    override fun onDisappear() = Unit

    override fun onDestroy() = Unit
}
