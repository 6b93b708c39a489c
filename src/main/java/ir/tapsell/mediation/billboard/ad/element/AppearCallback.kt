package ir.tapsell.mediation.billboard.ad.element

import android.content.Context
import android.view.View

/**
 * Run from an element's onAppear once its content has started; with a null view, only the state
 * changes.
 */
class AppearCallback(
    private val element: Element,
    private val context: Context
) : () -> Unit {

    /**
     * The state is set to APPEARED even if isVisible returns false; the view is made visible
     * only when it succeeds.
     */
    override fun invoke() {
        element.updateAppearanceState(Element.AppearanceState.APPEARED)
        if (element.isVisible(context))
            element.view?.visibility = View.VISIBLE
    }
}
