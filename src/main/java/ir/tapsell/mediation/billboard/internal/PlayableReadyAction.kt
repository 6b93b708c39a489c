/*
 * A callback for when the playable reports readiness; it logs a trace, then runs the API's
 * setPlayableReadyAction hook.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

class PlayableReadyAction(val api: WebViewApi) : () -> Unit {
    override fun invoke() {
        Tlog.trace(LogTag.T_BILLBOARD, LogTag.T_JAVASCRIPT, "Webview playable is ready.")
        api.setPlayableReadyAction.invoke()
    }
}
