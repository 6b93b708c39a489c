/*
 * Bridges the billboard page's JavaScript to the element: clicks and show failures are moved onto
 * the UI executor, and show success is only logged on the CPU executor.
 */
package ir.tapsell.mediation.billboard.internal

import android.webkit.JavascriptInterface
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.uiExecutor

internal class BillboardJsInterface(
    val onClick: OnClickHandler,
    val onFailure: WebviewShowFailureHandler
) : Named {

    /**
     * The adapter is looked up on the first click, not when this interface is built.
     */
    val onClickAdapter = lazy(OnClickAdapterProvider)

    override val name: String
        get() = "BillboardJSInterface"

    @JavascriptInterface
    fun click(elementId: String, onClick: String) {
        uiExecutor(JsElementClickRunnable(this, onClick, elementId))
    }

    @JavascriptInterface
    fun onAdShowFailure(message: String) {
        uiExecutor(JsFailureRunnable(this, message))
    }

    @JavascriptInterface
    fun onAdShowSuccess() {
        cpuExecutor(ShowSuccessLogger)
    }
}
