/*
 * Defines an ad element that shows a solid-colored rectangle, optionally clipped to a shape. It
 * passes its layout, timing, click and animation settings up to Element and supplies only the view
 * and appear behavior. Most lifecycle hooks are empty, since a plain colored view has nothing to
 * resize, pause or release.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.animation.ViewAnimator
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.Element
import ir.tapsell.mediation.billboard.ad.element.AppearCallback
import ir.tapsell.mediation.billboard.ad.element.OnClick

internal class RectangleElement(
    tag: String,
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearTime: TriggerTime,
    hideTime: TriggerTime?,
    mandatory: Boolean,
    onClick: OnClick,
    appearAnimations: List<Animation>,
    val color: Int,
    val shape: Shape?
) : Element(
    type = Element.ElementType.Rectangle,
    tag = tag,
    adId = adId,
    size = size,
    position = position,
    visibility = visibility,
    appearTime = appearTime,
    hideTime = hideTime,
    mandatory = mandatory,
    onClick = onClick,
    animation = appearAnimations
) {

    /**
     * The view is a FrameLayout filled with color, and it is clipped only when a shape is given.
     */
    override fun createView(context: Context): View {
        return FrameLayout(context).apply {
            setBackgroundColor(color)
            shape?.let {
                // The outline comes from the shape laid over this FrameLayout. clipToOutline makes
                // drawing follow it instead of the plain rectangle.
                outlineProvider = ShapeOutlineProvider(shape, this)
                clipToOutline = true
            }
        }
    }

    override fun onResize(context: Context, constraintSet: ConstraintSet) {

    }

    override fun onResume() {}

    override fun onPause() {}

    override fun onAppear(context: Context, onAppeared: AppearCallback) {
        // The appear callback fires before the animations start. Animations run only if the view
        // has already been created.
        onAppeared()
        view?.let {
            ViewAnimator.start(it, animation)
        }
    }

    override fun onDisappear() {}

    override fun onDestroy() {}
}
