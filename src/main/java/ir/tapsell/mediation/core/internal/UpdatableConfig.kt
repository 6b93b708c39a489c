package ir.tapsell.mediation.core.internal

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A config whose listeners are called each time it is updated.
 */
interface UpdatableConfig {
    fun updateConfig()
    fun onConfigUpdate(listener: () -> Unit)
}

/**
 * The plain [UpdatableConfig]: it keeps its listeners and calls them on every update.
 */
class NoOpUpdatableConfig : UpdatableConfig {
    /**
     * Copy-on-write, so listeners can be added while an update is calling them; the running update
     * does not call them.
     */
    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    /**
     * Listeners run on the caller's thread in registration order; one that throws stops the rest.
     */
    override fun updateConfig() = listeners.forEach { it() }

    override fun onConfigUpdate(listener: () -> Unit) {
        listeners.add(listener)
    }
}
