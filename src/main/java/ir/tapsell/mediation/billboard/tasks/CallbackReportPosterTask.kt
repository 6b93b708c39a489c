/*
 * Work task with a callback-style result: it snapshots the callback reports held by the billboard
 * report manager and posts them in one request through the manager's event service. A one-step
 * state holder joins the request's callbacks to the task result.
 */
package ir.tapsell.mediation.billboard.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.billboard.di.BillboardComponent
import ir.tapsell.mediation.billboard.internal.RemoveSentReportsAction
import ir.tapsell.mediation.billboard.internal.ReportFailureAction
import ir.tapsell.mediation.billboard.internal.ResponseBodyCallback
import ir.tapsell.mediation.billboard.internal.SendErrorHandler
import ir.tapsell.mediation.billboard.internal.SendResultHandler
import ir.tapsell.mediation.billboard.internal.SendSuccessAction
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.internal.task.TaskResult
import ir.tapsell.mediation.core.utils.MultiStepActionStateHolder
import ir.tapsell.mediation.core.utils.common.callBy

/**
 * Posts the stored callback reports to the event API; the sent ones are removed, and a failed post
 * is retried.
 */
internal class CallbackReportPosterTask(context: Context, workerParameters: WorkerParameters) :
    BasicTapsellTask("CallbackReportPosterTask", context, workerParameters) {

    override fun perform(result: TaskResult) {
        val manager = TapsellInternals.requireComponent(BillboardComponent::class.java).callbackReporter()
        // The copy fixes the batch, so the list sent is also the list handed to the removal step,
        // even if reports are added meanwhile.
        val reports = manager.reports.toList()
        // With nothing stored, the task succeeds without a network call.
        if (reports.isEmpty()) return result.success()
        val stateHolder = MultiStepActionStateHolder(1)
        // Registered before the request is sent; both callbacks below report on step 0 of this
        // holder.
        stateHolder.wait(SendResultHandler(result))
        manager.networkCourier.eventService.sendCallbackReports(reports).callBy(
            ResponseBodyCallback(SendSuccessAction(reports, RemoveSentReportsAction(manager, reports, stateHolder, 0))),
            SendErrorHandler(ReportFailureAction(stateHolder, 0)),
        )
    }
}
