/*
 * Exposes close and startIntent to page JavaScript, and forwards each call to the injected dismiss
 * action or click handler on the UI executor.
 */
package ir.tapsell.mediation.billboard.internal

import android.webkit.JavascriptInterface
import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.uiExecutor

@Suppress("unused")
internal class JsBridge(
    val onStartIntent: NativeActionClickHandler,
    val onClose: DismissPageAction
) : Named {
    override val name: String
        get() = "JSInterface"

    @JavascriptInterface
    fun close() = uiExecutor {
        Tlog.trace(LogTag.T_BILLBOARD, LogTag.T_JAVASCRIPT, "Webview was closed successfully.")
        onClose.invoke()
    }

    @JavascriptInterface
    fun startIntent(
        actionType: String,
        uri: String,
        isService: String,
        requestCode: String,
        extra: String?
    ) = uiExecutor {
        // Only the action type and URI are logged; the remaining fields go straight into the
        // NativeAction.
        Tlog.trace(
            LogTag.T_BILLBOARD,
            "Webview ad was clicked.",
            "ActionType" to actionType,
            "URI" to uri,
        )
        // All five values are passed through as the strings the script supplied, without parsing
        // or validation here.
        onStartIntent.invoke(
            NativeAction(
                actionType, uri, isService, requestCode, extra
            )
        )
    }
}
