/*
 * Removes exactly the sent reports from the manager's stored list, then marks step index as
 * succeeded in the state holder. Reports added after the batch was taken stay stored.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.core.utils.MultiStepActionStateHolder

internal class RemoveSentReportsAction(
    val manager: CallbackReportManager,
    val reports: List<UrlCallbackReport>,
    val holder: MultiStepActionStateHolder,
    val index: Int
) : (() -> Unit) {
    override fun invoke() {
        manager.reports.removeAll(reports)
        holder.onSuccess(index)
    }
}
