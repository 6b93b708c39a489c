/*
 * Handles an exception from sending callback reports by logging it as an error and then running
 * the failure action, which marks the step as failed.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal class SendErrorHandler(
    private val failureAction: ReportFailureAction
) :
    (Throwable) -> Unit {
    override fun invoke(ex: Throwable) {
        Tlog.error(
            LogTag.T_BILLBOARD,
            LogTag.T_CALLBACK,
            "Failure trying to send callback reports.",
            ex
        )
        failureAction.invoke()
    }
}
