/*
 * Turns any native action into a click on its webview element, ignoring the action's contents.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context

internal class NativeActionClickHandler(
    private val webViewElement: WebviewElement,
    private val context: Context
) : (NativeAction) -> Unit {
    override fun invoke(action: NativeAction) {
        webViewElement.notifyClick(context)
    }
}
