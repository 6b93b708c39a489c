package ir.tapsell.mediation.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.utils.common.Time

/**
 * Takes the first of an adapter's initialization result and [initTimeout]; a network that has not
 * answered by then counts as failed, and a later answer is dropped. Results are handled on the
 * CPU executor.
 */
abstract class BaseAdapterInitializers(initTimeout: Time) : AdNetworkInitializationListener {
    /**
     * Set by the first answer among the timeout, success and failure; every later answer is
     * dropped.
     */
    private var answered = false

    init {
        // The timer starts when this listener is built. Time prints as milliseconds, e.g.
        // seconds(5) gives "after 5000 ms".
        cpuExecutor(initTimeout) { answer { initializationFailed("Initialization timed out after $initTimeout ms") } }
    }

    /**
     * Both answers move onto the CPU executor first, so initialized is never called on the
     * adapter's own thread.
     */
    final override fun onSuccess(registry: AdapterRegistry) = cpuExecutor { answer { initialized(registry) } }

    final override fun onFailure(message: String) = cpuExecutor { answer { initializationFailed(message) } }

    private fun answer(result: () -> Unit) {
        if (!answered) {
            answered = true
            result()
        }
    }

    abstract fun initialized(registry: AdapterRegistry)

    abstract fun initializationFailed(message: String)
}
