package ir.tapsell.mediation.core.internal.task

/**
 * How a task's run ended; the first call counts, later ones are ignored.
 */
interface TaskResult {
    fun success()
    /**
     * Under WorkStartTask, a retry on the final attempt ends the work as failed.
     */
    fun retry()
    fun failure()
}
