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

/*****
 * This element shows a playable ad inside a web view.
 */
internal class PlayableElement(
    params: ElementParams,
    private val url: String
) : AbstractElement(params) {
    override fun createView(context: Context): View = FrameLayout(context)

    override fun applyConstraints(context: Context, constraintSet: ConstraintSet) = Unit
    var controller: WebController? = null
    override fun appear(context: Context, onAppeared: AppearCallback) {
        val frameLayout = view as? FrameLayout
        if (frameLayout != null) {
            controller = WebController(WebViewConfig(context).apply {
                api = WebViewApi(
                    clickAction = { notifyClick(context) },
                    dismissAction = PlayableDismissAction(this@PlayableElement),
                    setPlayableReadyAction = PlayableState::setPlayableReady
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
                    onAppeared()
                    PlayableState.runWhenReady {
                        controller?.execute("Controller.start")
                    }
                    AnimationUtils.animate(frameLayout, animation)
                }
            }).also {
                it.load(url)
            }
        } else {
            onError(TapsellException("View not created on `Appear` call."))
        }
    }

    override fun onStop() = Unit

    override fun pause() {
        PlayableState.runWhenReady {
            controller?.execute("Controller.pause")
        }
    }

    override fun resume() {
        PlayableState.runWhenReady {
            controller?.execute("Controller.resume")
        }
    }

    override fun destroy() {
        controller?.destroy()
        controller = null
    }
}
