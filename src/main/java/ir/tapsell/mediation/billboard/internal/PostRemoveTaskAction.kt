/*
 * Runs and removes a pending notifier task by id on the UI thread.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.uiExecutor

internal class PostRemoveTaskAction(
    private val registry: NotifierRegistry,
    private val taskId: String
) : () -> Unit {

    override fun invoke() {
        uiExecutor {
            // Removing before running means each registration runs at most once, and an unknown id
            // does nothing.
            registry.pendingNotifiers.remove(taskId)?.todo?.run()
        }
    }
}
