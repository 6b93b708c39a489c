package ir.tapsell.mediation.billboard.ad.element

import android.content.Context
import android.view.View

internal class AppearAction(
    private val element: Element,
    private val context: Context
) : () -> Unit {

    /**
     * The state is set to APPEARED even if prepareView returns false; the view is made visible
     * only when it succeeds.
     */
    override fun invoke() {
        element.updateState(Element.ElementState.APPEARED)
        if (element.prepareView(context))
            element.view?.visibility = View.VISIBLE
    }
}
