/*
 * Runs once the web page has loaded. It logs the element tag, sends the element's content to the
 * page's load function, reports appearance to the caller, and then starts the element's configured
 * animation on the container.
 */
package ir.tapsell.mediation.billboard.internal

import android.webkit.WebView
import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.billboard.ad.draw.animation.ViewAnimator
import ir.tapsell.mediation.billboard.ad.element.AppearCallback
import ir.tapsell.mediation.core.internal.log.Tlog

internal class WebviewLoadedHandler(
    private val element: WebviewElement,
    private val onAppeared: AppearCallback,
    private val container: FrameLayout
) : (WebView) -> Unit {

    override fun invoke(loadedView: WebView) {
        Tlog.debug(
            LogTag.T_BILLBOARD,
            LogTag.T_WEBVIEW,
            "Webview loaded successfully",
            "ElementTag" to element.tag
        )
        // webView is null after onDestroy; in that case the content is not sent, but appearance is
        // still reported and the animation still starts.
        element.webView?.callJs("load", element.loadContent)
        onAppeared.invoke()
        ViewAnimator.start(container, element.animation)
    }
}
