/*
 * Wraps one WebView that joins its config's container when it is built and leaves it on destroy.
 * The config's api and container are lateinit and read in the constructor, so both must be set
 * first. Page loads report back through onLoaded and onLoadFailure. callJs quotes each argument as
 * a JSON string, so calling f with a"b runs f("a\"b").
 */
package ir.tapsell.mediation.billboard.internal

import android.annotation.SuppressLint
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import ir.tapsell.mediation.core.internal.TapsellException
import org.json.JSONObject

/**
 * A web view in its config's container: loads an element's page, exposes the config's bridge to
 * its script, and calls the script's functions.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
internal class WebController(private val config: WebViewConfig) {
    private val webView = WebView(config.context).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        addJavascriptInterface(config.api, config.api.name)
        webChromeClient = ConsoleLogChromeClient()
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) = config.onLoaded(view)

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only failures of the main page reach onLoadFailure; errors of images, scripts
                // and other subresources are ignored.
                if (request.isForMainFrame) config.onLoadFailure(TapsellException("Page load failed: ${error.description}"))
            }
        }
    }

    init {
        config.container.addView(webView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    fun load(url: String) = webView.loadUrl(url)

    /** Calls the page's [function] with [args] as strings. */
    fun callJs(function: String, vararg args: String) =
        webView.evaluateJavascript("$function(${args.joinToString { JSONObject.quote(it) }})", null)

    fun destroy() {
        config.container.removeView(webView)
        webView.destroy()
    }
}
