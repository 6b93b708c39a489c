/*
 * Shows a playable ad by loading a URL into a web controller hosted in a plain FrameLayout.
 * onAppear builds the controller with click, dismiss and ready hooks and starts the load. On
 * success it reports appearance, queues the start command behind PlayableState readiness, and
 * animates the frame. Pause and resume also wait on that readiness. onDestroy tears the controller
 * down and clears it.
 */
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

/*****
 * This element shows a playable ad inside a web view.
 */
internal class PlayableElement(
    params: ElementParams,
    private val url: String
) : AbstractElement(params) {
    override fun createView(context: Context): View = FrameLayout(context)

    override fun onResize(context: Context, constraintSet: ConstraintSet) = Unit
    /**
     * Null before onAppear and after onDestroy; every JS call uses a safe call, so it does nothing
     * in those states.
     */
    var controller: WebController? = null
    override fun onAppear(context: Context, onAppeared: AppearCallback) {
        // The view comes from createView; if it is not a FrameLayout, the element reports a show
        // failure instead of loading.
        val frameLayout = view as? FrameLayout
        if (frameLayout != null) {
            controller = WebController(WebViewConfig(context).apply {
                api = WebViewApi(
                    clickAction = { notifyClick(context) },
                    dismissAction = PlayableDismissAction(this@PlayableElement),
                    setPlayableReadyAction = PlayableState::setPlayableReady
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
                    onAppeared()
                    PlayableState.runWhenReady {
                        // The controller is read when the readiness block runs, not when it is
                        // queued, so a destroyed element skips the start.
                        controller?.callJs("Controller.start")
                    }
                    ViewAnimator.start(frameLayout, animation)
                }
            }).also {
                it.load(url)
            }
        } else {
            onShowFailure(TapsellException("View not created on `Appear` call."))
        }
    }

    override fun onDisappear() = Unit

    override fun onPause() {
        // Deferred until the playable is ready, so a pause never reaches the script before it can
        // handle it.
        PlayableState.runWhenReady {
            controller?.callJs("Controller.pause")
        }
    }

    override fun onResume() {
        PlayableState.runWhenReady {
            controller?.callJs("Controller.resume")
        }
    }

    override fun onDestroy() {
        controller?.destroy()
        controller = null
    }
}
