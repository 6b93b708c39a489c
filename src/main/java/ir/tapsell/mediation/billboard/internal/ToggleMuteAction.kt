/*
 * Asks the element's current page to toggle mute; nothing happens when no webview exists.
 */
package ir.tapsell.mediation.billboard.internal

internal class ToggleMuteAction(private val element: WebviewElement) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        element.webView?.callJs("toggleMuteState")
    }
}
