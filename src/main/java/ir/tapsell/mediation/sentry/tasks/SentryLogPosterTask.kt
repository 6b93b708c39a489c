/*
 * Posts one stored log entry, picked by the work input's log-id, through NetworkCourier and
 * removes it from LogStorage once it is delivered. perform first pulls LogStorage and
 * NetworkCourier from the Sentry component, because both lateinit fields stay unset until that
 * inject call. It then looks up the log and turns the send outcome into a task result.
 */
package ir.tapsell.mediation.sentry.tasks

import android.content.Context

import androidx.work.WorkerParameters

import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import ir.tapsell.mediation.sentry.di.SentryComponent
import ir.tapsell.mediation.sentry.internal.LogStorage
import ir.tapsell.mediation.sentry.internal.NetworkCourier
import javax.inject.Inject

internal class SentryLogPosterTask(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineTapsellTask("SentryLogPosterTask", context, workerParameters) {

    @Inject
    lateinit var logStorage: LogStorage

    @Inject
    lateinit var networkCourier: NetworkCourier

    override suspend fun perform(): TaskResult {
        // Throws ComponentNotAvailableException when no Sentry component is registered, so the
        // Sentry component must be registered before this task runs.
        val component =
            TapsellInternals.getComponent(SentryComponent::class.java) ?: throw ComponentNotAvailableException(
                "Sentry"
            )
        component.inject(this)

        // A missing log-id throws instead of returning Success or Retry.
        val logId = inputData.getString("log-id")
            ?: throw IllegalArgumentException("no log-id found in sentry-log-poster-task")
        val log = logStorage.logs[logId] ?: run {
            // couldn't find log, no need to retry
            return TaskResult.Success
        }

        // Only a successful send returns Success and drops the log; any failed call result keeps
        // it and asks the scheduler to retry with the same log-id.
        val callResult = networkCourier.sendLog(
            message = log.message,
            logLevel = log.level,
            extraData = log.data,
            throwable = log.throwable
        )
        return if (callResult.isSuccess) {
            logStorage.logs.remove(logId)
            TaskResult.Success
        } else {
            TaskResult.Retry
        }
    }

    companion object {
        const val VERSION = 0
    }
}
