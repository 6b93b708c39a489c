/*
 * Forwards each decoded page click to the element's notifyClick, using the Android context passed
 * in when the element appeared.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import ir.tapsell.mediation.billboard.ad.element.OnClick

internal class OnClickHandler(
    private val element: WebviewElement,
    private val context: Context
) : (OnClick) -> Unit {

    override fun invoke(click: OnClick) {
        element.notifyClick(context)
    }
}
