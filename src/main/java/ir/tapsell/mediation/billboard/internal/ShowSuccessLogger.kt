/*
 * Trace-logs under the billboard and JavaScript tags that the page reported a successful show; one
 * shared object serves every call.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal object ShowSuccessLogger : () -> Unit {

    override fun invoke() {
        Tlog.trace(
            LogTag.T_BILLBOARD,
            LogTag.T_JAVASCRIPT,
            "Webview ad was shown successfully."
        )
    }

}
