package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.billboard.ad.draw.animation.AnimationUtils
import ir.tapsell.mediation.billboard.ad.element.AppearCallback
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.log.Tlog

internal class WebViewElement(
    params: ElementParams,
    private val url: String,
    private val content: String
) : AbstractElement(params) {
    override fun createView(context: Context): View = FrameLayout(context)

    override fun applyConstraints(context: Context, constraintSet: ConstraintSet) = Unit
    var controller: WebController? = null
    override fun appear(context: Context, onAppeared: AppearCallback) {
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
                errorHandler = { onError(TapsellException("Javascript load failure", it)) }
                loadedAction = {
                    Tlog.debug(
                        LogTag.T_BILLBOARD,
                        LogTag.T_WEBVIEW,
                        "Webview loaded successfully",
                        "ElementTag" to tag
                    )
                    controller?.execute("Controller.impression")
                    controller?.execute("load", content)
                    onAppeared()
                    AnimationUtils.animate(frameLayout, animation)
                    controller?.execute("Controller.isDisplayed")
                }
            }).also {
                it.load(url)
            }
        } else {
            onError(TapsellException("View not created on `Appear` call."))
        }
    }

    override fun onStop() = Unit

    override fun pause() = Unit

    override fun resume() = Unit

    override fun destroy() {
        controller?.destroy()
        controller = null
    }
}
