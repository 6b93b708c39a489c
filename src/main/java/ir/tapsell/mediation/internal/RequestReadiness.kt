package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.internal.CoreLifecycle

/**
 * When a request may walk its waterfall: once the SDK has started and an adapter is ready.
 */
internal class RequestReadiness(private val coreLifecycle: CoreLifecycle, private val mediatorLifecycle: MediatorLifecycle) {
    /**
     * The order matters: the mediator's secondary lifecycle is only waited on after the core's
     * post-init has come.
     */
    fun waitUntilReady(todo: () -> Unit) = coreLifecycle.waitForPostInit { mediatorLifecycle.secondaryLifecycle.wait(todo) }
}
