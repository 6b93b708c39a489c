/*
 * Work task that reads the ad id, tag and URL from its input data and sends the URL through the
 * billboard API client. It sets the work result from the outcome and from whether retries are
 * left. Its members are filled by the billboard component's inject, which must run before they are
 * read.
 */
package ir.tapsell.mediation.billboard.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.billboard.di.BillboardComponent
import ir.tapsell.mediation.billboard.internal.BillboardApiClient
import ir.tapsell.mediation.billboard.internal.CallbackReportManager
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import ir.tapsell.mediation.core.utils.common.now

/**
 * Calls an ad's callback URL; on the last attempt, or on success, it reports the result when the
 * callback asks for it.
 */
internal class CallbackCallerTask(context: Context, workerParameters: WorkerParameters) :
    CoroutineTapsellTask("CallbackCallerTask", context, workerParameters) {

    lateinit var apiClient: BillboardApiClient
    lateinit var callbackReporter: CallbackReportManager

    override suspend fun perform(): TaskResult {
        TapsellInternals.requireComponent(BillboardComponent::class.java).inject(this)
        // A missing input key ends the work as Failure, with no retry and no report.
        val adId = inputData.getString("input-data-ad-id") ?: return TaskResult.Failure
        val tag = inputData.getString("input-data-tag") ?: return TaskResult.Failure
        val url = inputData.getString("input-data-url") ?: return TaskResult.Failure
        val succeeded = apiClient.sendCallback(url).isSuccess
        // Example: a failed send with attempts left returns Retry and reports nothing. The same
        // failure on the final attempt falls through to the report step and ends as Failure.
        if (!succeeded && !isFinalAttempt()) return TaskResult.Retry
        val report = if (succeeded) "input-data-success-report" else "input-data-failure-report"
        if (inputData.getBoolean(report, false)) {
            callbackReporter.addReport(UrlCallbackReport(adId, tag, url, succeeded, now()))
        }
        return if (succeeded) TaskResult.Success else TaskResult.Failure
    }
}
