package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.billboard.ad.draw.animation.ViewAnimator
import ir.tapsell.mediation.billboard.ad.element.AppearCallback
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.log.Tlog

internal class WebViewElement(
    params: ElementParams,
    private val url: String,
    private val content: String
) : AbstractElement(params) {
    override fun createView(context: Context): View = FrameLayout(context)

    override fun onResize(context: Context, constraintSet: ConstraintSet) = Unit
    var controller: WebController? = null
    override fun onAppear(context: Context, onAppeared: AppearCallback) {
        val frameLayout = view as? FrameLayout
        if (frameLayout != null) {
            controller = WebController(WebViewConfig(context).apply {
                api = JsBridge(
                    onStartIntent = ContextRefreshAction(
                        this@WebViewElement,
                        context
                    ),
                    onClose = DismissPageAction(this@WebViewElement),
                )
                container = frameLayout
                onLoadFailure = { onShowFailure(TapsellException("Javascript load failure", it)) }
                onLoaded = {
                    Tlog.debug(
                        LogTag.T_BILLBOARD,
                        LogTag.T_WEBVIEW,
                        "Webview loaded successfully",
                        "ElementTag" to tag
                    )
                    controller?.callJs("Controller.impression")
                    controller?.callJs("load", content)
                    onAppeared()
                    ViewAnimator.start(frameLayout, animation)
                    controller?.callJs("Controller.isDisplayed")
                }
            }).also {
                it.load(url)
            }
        } else {
            onShowFailure(TapsellException("View not created on `Appear` call."))
        }
    }

    override fun onDisappear() = Unit

    override fun onPause() = Unit

    override fun onResume() = Unit

    override fun onDestroy() {
        controller?.destroy()
        controller = null
    }
}
