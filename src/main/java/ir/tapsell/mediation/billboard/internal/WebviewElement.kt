package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.ad.element.AppearCallback
import ir.tapsell.mediation.core.internal.TapsellException

/**
 * A web page element: the billboard page calls [BillboardJsInterface]; a [legacy] play banner's
 * page calls [JsBridge] instead.
 */
internal class WebviewElement(
    params: ElementParams,
    private val loadUrl: String,
    val loadContent: String,
    private val legacy: Boolean = false,
) : AbstractElement(params) {

    /**
     * Set by the billboard component's inject in init; must be assigned before observe is called below.
     */
    lateinit var muteToggleNotifier: MuteToggleNotifier
    /**
     * Null until appear runs and again after release; callers use safe calls.
     */
    var webView: WebController? = null

    init {
        component.inject(this)
        // Mute toggles for this ad are forwarded to the webview.
        muteToggleNotifier.observe(adId, ToggleMuteAction(this))
    }

    /**
     * Only a bare container; the WebView is attached inside it during appear.
     */
    override fun createView(context: Context): View = FrameLayout(context)

    override fun onResize(context: Context, constraintSet: ConstraintSet) = Unit

    /**
     * Pause and resume are forwarded to the page and are no-ops before appear.
     */
    override fun onPause() {
        webView?.callJs("pause")
    }

    override fun onResume() {
        webView?.callJs("resume")
    }

    override fun onDisappear() = Unit

    /**
     * Requires createView to have produced a FrameLayout; otherwise an error is reported instead
     * of loading.
     */
    override fun onAppear(context: Context, onAppeared: AppearCallback) {
        (view as? FrameLayout)?.apply {
            WebViewConfig(context).let {
                it.api = if (legacy) JsBridge(
                    NativeActionClickHandler(this@WebviewElement, context),
                    DismissPageAction(this@WebviewElement)
                ) else BillboardJsInterface(
                    OnClickHandler(this@WebviewElement, context),
                    WebviewShowFailureHandler(this@WebviewElement)
                )
                it.container = this
                it.onLoadFailure = JavascriptLoadFailureHandler(this@WebviewElement)
                it.onLoaded = WebviewLoadedHandler(this@WebviewElement, onAppeared, this)
                // A legacy page is told of its impression before its content and that it is
                // displayed once it has appeared.
                val loaded = it.onLoaded
                if (legacy) it.onLoaded = { page ->
                    webView?.callJs("Controller.impression")
                    loaded(page)
                    webView?.callJs("Controller.isDisplayed")
                }
                WebController(it)
            }.also {
                // Assigned before load so handlers fired during loading can reach the controller.
                webView = it
                it.load(loadUrl)
            }
        } ?: onShowFailure(TapsellException("View not created on `Appear` call."))
    }

    /**
     * Destroys the WebView and clears the reference so later JS calls are skipped.
     */
    override fun onDestroy() {
        webView?.destroy()
        webView = null
    }
}
