/*
 * Describes the periodic BillboardConfigFetchTask, run at the given interval. The task id is the
 * same string ConfigUpdateListener cancels, so the two must stay equal for that cancel to reach
 * this task.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.tasks.BillboardConfigFetchTask
import ir.tapsell.mediation.core.internal.task.PeriodicTaskOptions
import ir.tapsell.mediation.core.utils.common.Time

/**
 * The periodic billboard config fetch, every [interval].
 */
internal class BillboardPeriodicConfigFetchTaskOptions(private val interval: Time) : PeriodicTaskOptions() {
    override fun taskId() = "billboard_config_fetch_task"
    override fun task() = BillboardConfigFetchTask::class
    override fun repeatInterval() = interval
}
