/*
 * Logs how many callback reports were sent, then runs the removal action, which deletes those
 * reports from storage and reports the step's success to the state holder.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.core.internal.log.Tlog

internal class SendSuccessAction(
    val reports: List<UrlCallbackReport>,
    val successAction: RemoveSentReportsAction
) : (() -> Unit) {
    override fun invoke() {
        Tlog.debug(
            LogTag.T_BILLBOARD,
            LogTag.T_CALLBACK,
            "Callback reports were successfully sent.",
            "Count" to reports.size
        )
        successAction.invoke()
    }
}
