/*
 * Adapts a suspending perform() to the callback-style perform(result). The work runs in a new
 * coroutine on the IO dispatcher, so the callback version returns at once. The worker's result is
 * set only when the coroutine finishes. An exception from the body is logged and reported as a
 * retry.
 */
package ir.tapsell.mediation.core.internal.task

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A task whose work is a suspending function, run on the IO dispatcher.
 */
abstract class CoroutineTapsellTask(
    taskName: String,
    context: Context,
    workerParams: WorkerParameters,
) : BasicTapsellTask(taskName, context, workerParams) {

    /**
     * This enum shares its name with the callback interface, which is why the override below
     * spells out the interface's full name.
     */
    enum class TaskResult { Success, Retry, Failure }

    abstract suspend fun perform(): TaskResult

    override fun perform(result: ir.tapsell.mediation.core.internal.task.TaskResult) {
        CoroutineScope(Dispatchers.IO).launch {
            val outcome = try {
                perform()
            } catch (e: Exception) {
                Tlog.error(LogTag.T_TASK, "Task $taskName failed", e)
                TaskResult.Retry
            }
            when (outcome) {
                TaskResult.Success -> result.success()
                TaskResult.Retry -> result.retry()
                TaskResult.Failure -> result.failure()
            }
        }
    }
}
