/*
 * A base WorkManager worker for Tapsell tasks. startWork passes the worker and the future's
 * completer to a WorkStartTask on the CPU executor, and subclasses implement perform. The attempt
 * limit is read from the worker's input data.
 */
package ir.tapsell.mediation.core.internal.task

import android.content.Context

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.google.common.util.concurrent.ListenableFuture

import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.WorkStartTask
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog

abstract class BasicTapsellTask(
    override val taskName: String,
    context: Context,
    override val workerParams: WorkerParameters,
) : ListenableWorker(context, workerParams), TapsellTask {

    open fun onMaximumRetriesReached() {
        Tlog.warn(
            LogTag.T_TASK,
            "Maximum number of attempts reached for task $taskName, the task will be aborted")
    }

    abstract fun perform(result: TaskResult)

    fun isFinalAttempt(): Boolean {
        val maxAttempts =
            inputData.getInt(TapsellTask.DATA_MAX_ATTEMPTS_COUNT, -1)
        // With no limit stored (-1), every attempt counts as final. With a limit of 3,
        // runAttemptCount 2, the third run counting from 0, is final.
        return maxAttempts == -1 || runAttemptCount == maxAttempts - 1
    }

    fun logResult(result: String) {
        Tlog.trace(
            LogTag.T_TASK,
            "Task $taskName finished with result $result",
            "Id" to this.id.toString())
    }

    override fun startWork(): ListenableFuture<Result> =
        CallbackToFutureAdapter.getFuture {
            cpuExecutor(WorkStartTask(this, it))
        }
}
