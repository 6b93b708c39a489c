/*
 * Turns a JavaScript load error into the element's show failure, keeping the original throwable as
 * the cause.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.TapsellException

internal class JavascriptLoadFailureHandler(
    private val element: WebviewElement
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        element.onShowFailure(TapsellException("Javascript load failure", e))
    }
}
