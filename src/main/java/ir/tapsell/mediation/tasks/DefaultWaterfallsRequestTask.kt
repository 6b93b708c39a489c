package ir.tapsell.mediation.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import ir.tapsell.mediation.di.MediatorComponent

/**
 * Fetches the default waterfalls of the app's zones from the mediation API; a failed fetch is
 * retried.
 */
class DefaultWaterfallsRequestTask(context: Context, workerParameters: WorkerParameters) :
    CoroutineTapsellTask("DefaultWaterfallsRequestTask", context, workerParameters) {

    /**
     * A false result from fetchDefaultWaterfalls means a retry. Nothing is injected; the provider
     * is taken straight from the component.
     */
    override suspend fun perform(): TaskResult =
        if (TapsellInternals.requireComponent(MediatorComponent::class.java).waterfallProvider().fetchDefaultWaterfalls()) {
            TaskResult.Success
        } else {
            TaskResult.Retry
        }
}
