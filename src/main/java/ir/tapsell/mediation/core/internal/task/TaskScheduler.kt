/*
 * Turns task options into WorkManager requests enqueued under unique names. Requests are built as
 * soon as a method is called. Enqueueing and cancelling wait behind the lifecycle's WorkManager
 * gate, so calls made before WorkManager is ready are held and run once it is.
 */
package ir.tapsell.mediation.core.internal.task

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.CoreLifecycle
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.millis
import java.util.concurrent.TimeUnit

/**
 * Runs the SDK's background tasks on WorkManager, once WorkManager is ready.
 */
class TaskScheduler(
    private val context: Context,
    private val lifecycle: CoreLifecycle,
    @Suppress("unused") private val storage: TapsellStorage,
) {
    /**
     * Looked up on each use rather than kept, so it is first read inside a gated block.
     */
    private val workManager get() = WorkManager.getInstance(context)

    /**
     * Queues a one-time run under [taskId] (the options' own id by default) with [taskData] as
     * its input, to start after [initialDelay].
     */
    fun scheduleTask(taskOptions: OneTimeTaskOptions, taskId: String? = null, taskData: Data? = null, initialDelay: Time = millis(0)) {
        val name = taskId ?: taskOptions.taskId()
        // The caller's data goes in first, so the task name and attempt limit written after it
        // replace any keys of the same name it carries.
        val input = Data.Builder()
            .apply { taskData?.let { putAll(it) } }
            .putString(TapsellTask.DATA_TASK_NAME, name)
            .putInt(TapsellTask.DATA_MAX_ATTEMPTS_COUNT, taskOptions.maxAttemptsCount())
            .build()
        // With the default options, a retried run waits 30 seconds and the delay then grows
        // exponentially. WorkManager does not enforce the limit of 3 attempts: it reaches the task
        // only through the input data.
        val request = OneTimeWorkRequest.Builder(taskOptions.task().java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(taskOptions.networkType()).build())
            .setBackoffCriteria(taskOptions.backoffPolicy(), taskOptions.backoffDelay().toMillis(), TimeUnit.MILLISECONDS)
            .setInputData(input)
            .setInitialDelay(initialDelay.toMillis(), TimeUnit.MILLISECONDS)
            .build()
        lifecycle.waitForWorkManagerInit {
            Tlog.trace(LogTag.T_TASK, "Scheduling task $name")
            // With the default KEEP policy, scheduling a name whose work is still pending does
            // nothing, so the new delay and data are dropped.
            workManager.enqueueUniqueWork(name, taskOptions.existingWorkPolicy(), request)
        }
    }

    fun schedulePeriodicTask(taskOptions: PeriodicTaskOptions) {
        val name = taskOptions.taskId()
        val request = PeriodicWorkRequest.Builder(
            taskOptions.task().java, taskOptions.repeatInterval().toMillis(), TimeUnit.MILLISECONDS
        )
            .setConstraints(Constraints.Builder().setRequiredNetworkType(taskOptions.networkType()).build())
            .setInputData(Data.Builder().putString(TapsellTask.DATA_TASK_NAME, name).build())
            .build()
        lifecycle.waitForWorkManagerInit {
            Tlog.trace(LogTag.T_TASK, "Scheduling periodic task $name", "Interval" to taskOptions.repeatInterval())
            // With the default UPDATE policy, scheduling the same id again changes the existing
            // periodic work, for example its interval, instead of adding a second one.
            workManager.enqueueUniquePeriodicWork(name, taskOptions.existingWorkPolicy(), request)
        }
    }

    /**
     * id is the unique work name. For a one-time task that is the taskId argument when one was
     * given, otherwise the options' own id.
     */
    fun cancelTask(id: String) {
        lifecycle.waitForWorkManagerInit {
            workManager.cancelUniqueWork(id)
        }
    }
}
