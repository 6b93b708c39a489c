/*
 * Action taking Unit that, on every call, asks the task scheduler for an event-posting task,
 * passing the eventRequestRetryCount config value, or 2 by default, into its options.
 */
package ir.tapsell.mediation.billboard.internal

internal class ScheduleRetryAction(private val context: EventStoreContext) : ((Unit) -> Unit) {
    override fun invoke(unit: Unit) {
        with(context) {
            taskScheduler.scheduleTask(
                    EventPosterTaskOptions(
                            billboardConfig.getInteger(
                                    "eventRequestRetryCount", 2
                            )
                    )
            )
        }
    }
}
