package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.LifecycleState

/**
 * Whether the playable page is ready to be driven; commands wait until it is.
 */
internal object PlayableState {
    /**
     * This is a process-wide object, so one readiness flag serves every playable page.
     */
    private val ready = LifecycleState()

    fun setPlayableReady() = ready.complete()

    fun runWhenReady(todo: () -> Unit) = ready.wait(todo)
}
