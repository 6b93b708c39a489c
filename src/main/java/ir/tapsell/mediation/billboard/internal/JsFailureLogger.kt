/*
 * Logs at error level, under the billboard and JavaScript tags, a failure message the page
 * reported through onAdShowFailure.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal class JsFailureLogger(private val message: String) : () -> Unit {

    override fun invoke() {
        Tlog.error(
            LogTag.T_BILLBOARD,
            LogTag.T_JAVASCRIPT,
            "Failure called from JS.",
            "Message" to message
        )
    }
}
