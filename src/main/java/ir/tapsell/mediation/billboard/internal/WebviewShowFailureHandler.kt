/*
 * Wraps a failure message from the page in a TapsellException and reports it as the element's show
 * failure.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.TapsellException

internal class WebviewShowFailureHandler(private val element: WebviewElement) : (String) -> Unit {
    override fun invoke(message: String) {
        element.onShowFailure(TapsellException("Webview ad show failure: $message"))
    }
}
