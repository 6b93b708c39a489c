/*
 * Schedules the callback report poster task on the manager's scheduler, ignoring the Boolean it
 * receives.
 */
package ir.tapsell.mediation.billboard.internal

internal class ReportSendScheduler(private val manager: CallbackReportManager) : (Boolean) -> Unit {
    override fun invoke(stored: Boolean) {
        manager.taskScheduler.scheduleTask(CallbackReportPosterTaskOptions.instance)
    }
}
