package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.ad.element.AppearCallback
import ir.tapsell.mediation.billboard.ad.element.Element

/**
 * The device's back button as an element: it has no view, and while it is shown a back press is
 * its click.
 */
internal class DeviceBackButtonElement(params: ElementParams) :
    AbstractElement(params, Element.ElementType.DeviceBackButton) {
    private val backButtonClickListener = component.backButtonClickListener()

    override fun createView(context: Context): View? = null

    override fun onAppear(context: Context, callback: AppearCallback) {
        callback()
        // From here on, a back press notifies this element's click, using the context from appear
        // time.
        backButtonClickListener.addCallback(adId) { notifyClick(context) }
    }

    override fun onDisappear() {
        // Removes the whole entry for the ad id, so no back-press callback is left for this ad.
        backButtonClickListener.callbacksById.remove(adId)
    }

    override fun onDestroy() {
        // Also removed on destroy, for an element destroyed while still shown.
        backButtonClickListener.callbacksById.remove(adId)
    }

    override fun onResize(context: Context, constraintSet: ConstraintSet) = Unit

    override fun onPause() = Unit

    override fun onResume() = Unit
}
