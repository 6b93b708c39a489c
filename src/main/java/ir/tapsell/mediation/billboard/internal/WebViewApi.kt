package ir.tapsell.mediation.billboard.internal

import android.webkit.JavascriptInterface
import ir.tapsell.mediation.core.internal.uiExecutor

/**
 * The bridge a playable ad's page calls ("PlayableJSInterface"): it was clicked, it closes, or it
 * is ready to play.
 */
class WebViewApi(
    val clickAction: () -> Unit,
    val dismissAction: () -> Unit,
    val setPlayableReadyAction: () -> Unit,
) : Named {
    override val name: String
        get() = "PlayableJSInterface"

    /**
     * Bridge calls arrive on a WebView background thread, so each one is moved to the UI executor.
     */
    @JavascriptInterface
    fun click() = uiExecutor(clickAction)

    @JavascriptInterface
    fun close() = uiExecutor(WebViewCloseAction(this))

    @JavascriptInterface
    fun ready() = uiExecutor(PlayableReadyAction(this))
}
