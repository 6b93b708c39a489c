/*
 * Exposes a task's name and worker parameters, plus the keys used in the worker's input data.
 */
package ir.tapsell.mediation.core.internal.task

import androidx.work.WorkerParameters

interface TapsellTask {
    val taskName: String
    val workerParams: WorkerParameters

    companion object {
        const val DATA_TASK_NAME = "%task_name"
        const val DATA_MAX_ATTEMPTS_COUNT = "%max_attempts_count"
    }
}
