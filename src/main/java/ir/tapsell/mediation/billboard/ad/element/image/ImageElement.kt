/*
 * Shows an image element as an ImageView whose scale mode follows the element's ImageScaleMode and
 * which carries the optional placeholder. When the element appears, the injected loader fetches
 * url into the view, the appear callback runs, and the element's animations start. A load error is
 * passed on as the element's show failure. Resizing, pausing, resuming, disappearing and
 * destroying need no work here.
 */
package ir.tapsell.mediation.billboard.ad.element.image

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.ViewAnimator
import ir.tapsell.mediation.billboard.ad.element.AppearCallback
import ir.tapsell.mediation.billboard.ad.element.Element
import ir.tapsell.mediation.billboard.internal.AbstractElement
import ir.tapsell.mediation.billboard.internal.ElementParams
import ir.tapsell.mediation.billboard.internal.ImageErrorCallback
import ir.tapsell.mediation.billboard.internal.ImageLoadTarget
import ir.tapsell.mediation.billboard.internal.ImageLoader
import ir.tapsell.mediation.billboard.internal.ImageScaleMode
import ir.tapsell.mediation.billboard.internal.setPlaceholder
import ir.tapsell.mediation.core.internal.TapsellException

/**
 * An image loaded from [url] when the element appears, with a placeholder until it is there; a
 * failed load is the element's show failure.
 */
internal class ImageElement(
    params: ElementParams,
    val url: String?,
    private val scaleType: ImageScaleMode,
    private val placeholder: Placeholder?,
) : AbstractElement(params, Element.ElementType.Image) {
    /**
     * Filled by component.inject in init; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageLoader: ImageLoader

    init {
        component.inject(this)
    }

    override fun createView(context: Context): View = ImageView(context).apply {
        // The label is needed because inside apply, a plain scaleType is the ImageView's own
        // property.
        scaleType = when (this@ImageElement.scaleType) {
            ImageScaleMode.FIT_XY -> ImageView.ScaleType.FIT_XY
            ImageScaleMode.FIT_CENTER -> ImageView.ScaleType.FIT_CENTER
            ImageScaleMode.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
        }
        placeholder?.let { setPlaceholder(it) }
    }

    override fun onAppear(context: Context, callback: AppearCallback) {
        val imageView = view as? ImageView
        // Failing here returns before the callback runs, so the element is never marked APPEARED.
        if (imageView == null || url == null) {
            onShowFailure(TapsellException("No image view or url on `Appear` call."))
            return
        }
        imageLoader.load(imageView, url, ImageLoadTarget(imageView), ImageErrorCallback { onShowFailure(it) })
        // Runs right after the load starts, without waiting for the image to arrive.
        callback()
        ViewAnimator.start(imageView, animation)
    }

    override fun onResize(context: Context, constraintSet: ConstraintSet) = Unit

    override fun onPause() = Unit

    override fun onResume() = Unit

    override fun onDisappear() = Unit

    override fun onDestroy() = Unit
}
