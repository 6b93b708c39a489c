package ir.tapsell.mediation.sentry.internal

import ir.tapsell.mediation.core.internal.task.PeriodicTaskOptions
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.sentry.tasks.SentryReportTask

/**
 * Runs the periodic report while the config enables it.
 */
internal class SchedulingController(private val config: SentryConfig, private val taskScheduler: TaskScheduler) {
    /**
     * Schedules or cancels the report as the config says, now and on every config update.
     */
    fun start() {
        // Runs once now so the current config applies without waiting for an update.
        schedule()
        // The listener is never removed, so every update schedules or cancels again.
        config.onConfigUpdate { schedule() }
    }

    private fun schedule() {
        if (config.reportEnabled) {
            taskScheduler.schedulePeriodicTask(SentryReportTaskOptions(config.reportInterval))
        } else {
            // Cancels by the same id the options give, so the two must stay equal.
            taskScheduler.cancelTask(SentryReportTaskOptions.TASK_ID)
        }
    }
}

/**
 * The periodic report, every [interval] while a network is available.
 */
internal class SentryReportTaskOptions(private val interval: Time) : PeriodicTaskOptions() {
    override fun taskId() = TASK_ID
    override fun task() = SentryReportTask::class
    override fun repeatInterval() = interval

    companion object {
        const val TASK_ID = "tapsell_sentry_report_task"
    }
}
