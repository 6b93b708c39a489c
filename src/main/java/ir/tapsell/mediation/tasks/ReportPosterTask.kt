package ir.tapsell.mediation.tasks

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.report.ReportManager

/**
 * Posts the mediator's kept reports to the mediation API; a failed post is retried.
 */
class ReportPosterTask(context: Context, workerParameters: WorkerParameters) :
    CoroutineTapsellTask("ReportPosterTask", context, workerParameters) {

    lateinit var reportManager: ReportManager

    /**
     * A report kept while a post is pending or running queues one more post after it.
     */
    object Options : OneTimeTaskOptions() {
        override fun taskId() = "tapsell_report_poster_task"
        override fun task() = ReportPosterTask::class
        override fun networkType() = NetworkType.CONNECTED
        /**
         * A new post is chained after a pending or running one. A chain whose earlier post failed
         * or was cancelled is replaced instead.
         */
        override fun existingWorkPolicy() = ExistingWorkPolicy.APPEND_OR_REPLACE
    }

    override suspend fun perform(): TaskResult {
        TapsellInternals.requireComponent(MediatorComponent::class.java).inject(this)
        // If postReports returns false, WorkManager retries the whole post.
        return if (reportManager.postReports()) TaskResult.Success else TaskResult.Retry
    }
}
