/*
 * Adapts a webview element into a callback that dismisses its own ad page.
 */
package ir.tapsell.mediation.billboard.internal

internal class DismissPageAction(val element: WebviewElement) : () -> Unit {
    override fun invoke() = element.dismissPage(element.adId)
}
