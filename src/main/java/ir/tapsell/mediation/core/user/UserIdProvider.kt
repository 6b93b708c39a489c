/*
 * userId reads preferences on each access and is null until a fetch has stored one.
 * waitForUserIdAvailability defers work until the fetch task opens the gate.
 */
package ir.tapsell.mediation.core.user

import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.CoreLifecycle
import ir.tapsell.mediation.core.internal.UserIdStorage
import ir.tapsell.mediation.core.internal.task.TaskScheduler

/**
 * The user id of this installation and what its fetch needs.
 */
class UserIdProvider(
    val coreLifecycle: CoreLifecycle,
    val userIdStorage: UserIdStorage,
    val taskScheduler: TaskScheduler,
    val tapsellConfig: CoreConfig,
) {
    val userId: String? get() = userIdStorage.userId

    fun waitForUserIdAvailability(todo: () -> Unit) = coreLifecycle.waitForUserIdAvailability(todo)
}
