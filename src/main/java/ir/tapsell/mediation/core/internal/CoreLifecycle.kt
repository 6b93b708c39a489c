/*
 * Tracks four one-shot startup milestones: post-init, WorkManager initialization, user ID
 * availability and the config fetch result. Each milestone has its own LifecycleState. The
 * functions that complete a milestone are internal to the module, while the wait functions are
 * public. Outside code can therefore only queue callbacks against a milestone and never mark one
 * done. No order between the milestones is enforced here.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.utils.common.LifecycleState
import ir.tapsell.mediation.di.javax.inject.Inject

class CoreLifecycle
@Inject constructor(
) {
    private val postInitState = LifecycleState()
    fun isPostInitComplete(): Boolean = postInitState.isCompleted()
    fun waitForPostInit(todo: () -> Unit) = postInitState.wait(todo)
    internal fun postInitComplete() = postInitState.complete()

    private val workManagerInitState = LifecycleState()
    internal fun workManagerInitialized() = workManagerInitState.complete()
    fun waitForWorkManagerInit(todo: () -> Unit) = workManagerInitState.wait(todo)

    private val userIdAvailabilityState = LifecycleState()
    internal fun userIdAvailable() = userIdAvailabilityState.complete()
    internal fun isUserIdAvailable() = userIdAvailabilityState.isCompleted()
    fun waitForUserIdAvailability(todo: () -> Unit) = userIdAvailabilityState.wait(todo)

    private val configFetchState = LifecycleState()
    internal fun configFetchResultCompleted() = configFetchState.complete()
    fun waitForConfigFetchResult(todo: () -> Unit) = configFetchState.wait(todo)
}
