/*
 * Maps a send outcome onto the task result. True completes the task with success. False logs a
 * debug message and calls retry on the task result instead of ending it.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.TaskResult

internal class SendResultHandler(private val result: TaskResult) : (Boolean) -> Unit {
    override fun invoke(sent: Boolean) {
        if (sent) {
            result.success()
        } else {
            Tlog.debug(
                LogTag.T_BILLBOARD,
                LogTag.T_CALLBACK,
                "Scheduling a retry for sending callback reports due to failure."
            )
            result.retry()
        }
    }
}
