package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout

/**
 * What a [WebController] is made with: the bridge its page calls, the container it is shown in, and
 * what happens when the page loads or fails to.
 */
internal class WebViewConfig(val context: Context) {
    /**
     * Both must be set before building a WebController, which reads them in its constructor.
     */
    lateinit var api: Named
    lateinit var container: FrameLayout
    var onLoadFailure: (Throwable) -> Unit = {}
    var onLoaded: (WebView) -> Unit = {}
}
