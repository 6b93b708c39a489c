/*
 * Bridges a task's callback-style outcome to the future a WorkManager worker returns. invoke
 * builds a one-shot TaskResult and passes it to the task's perform. Whichever of success, failure
 * or retry is reported first sets the completer. An exception thrown by perform before it returns
 * is logged and handled as a retry.
 */
package ir.tapsell.mediation.core.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.internal.task.TaskResult
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs a task and completes its worker's future with the result it reports. A retry on the final
 * attempt, or an error thrown by the task, ends the work as failed.
 */
internal class WorkStartTask(
    private val task: BasicTapsellTask,
    private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>,
) : () -> Unit {
    override fun invoke() {
        val result = object : TaskResult {
            private val done = AtomicBoolean(false)

            private fun complete(name: String, value: ListenableWorker.Result) {
                // compareAndSet lets only the first report log and set the future, so a second
                // report, such as a retry after success or a call from another thread, is dropped.
                if (done.compareAndSet(false, true)) {
                    task.logResult(name)
                    completer.set(value)
                }
            }

            override fun success() = complete("success", ListenableWorker.Result.success())

            override fun failure() = complete("failure", ListenableWorker.Result.failure())

            override fun retry() {
                // On the last attempt the task's hook runs first, then the outcome is reported as
                // failure instead of asking WorkManager to retry.
                if (task.isFinalAttempt()) {
                    task.onMaximumRetriesReached()
                    failure()
                } else {
                    complete("retry", ListenableWorker.Result.retry())
                }
            }
        }
        try {
            task.perform(result)
        } catch (e: Exception) {
            Tlog.error(LogTag.T_TASK, "Task ${task.taskName} failed", e)
            result.retry()
        }
    }
}
