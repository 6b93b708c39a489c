package ir.tapsell.mediation.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.internal.WaterfallProvider

/**
 * Fetches the waterfall of the zone in its input ("zoneId", with the "requestId" that asked), to
 * keep for the zone's next request; a failed fetch is retried.
 */
class WaterfallUpdateTask(context: Context, workerParameters: WorkerParameters) :
    CoroutineTapsellTask("WaterfallUpdateTask", context, workerParameters) {

    override suspend fun perform(): TaskResult {
        // Without a zone id or request id the task fails for good, since a retry could not supply
        // the missing input.
        val zoneId = inputData.getString(WaterfallProvider.ZONE_ID) ?: return TaskResult.Failure
        val requestId = inputData.getString(WaterfallProvider.REQUEST_ID) ?: return TaskResult.Failure
        val provider = TapsellInternals.requireComponent(MediatorComponent::class.java).waterfallProvider()
        // A null waterfall means the fetch failed, so the task retries.
        return if (provider.fetchWaterfall(zoneId, requestId) != null) TaskResult.Success else TaskResult.Retry
    }
}
