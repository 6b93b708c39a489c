package ir.tapsell.mediation.core.internal

import android.content.Context

/**
 * The core config as the core initializer is handed it.
 */
class CoreConfigHolder(val config: CoreConfig)

/**
 * The user's consent store of the core component; the mediator keeps and hands on the choice.
 */
class ConsentStorage(private val lifecycle: CoreLifecycle, private val context: Context)

/**
 * Sets up what the manifest settings decide: the app key every keyed request carries. An absent or
 * malformed key throws, so the core component is not started.
 */
internal class InitializerHelper(private val settings: ManifestSettings) {
    fun setUp() {
        // Reading the key throws for an absent or malformed key, which stops the core component
        // from starting.
        TapsellInternals.mediationAppKey = settings.appKey
    }
}

/**
 * The work that follows the start of every component: it opens the post-init gate.
 */
internal class PostInitTask(private val component: ir.tapsell.mediation.core.di.CoreComponent) : () -> Unit {
    override fun invoke() {
        // The lifecycle releases the work that waits for the post-init gate.
        component.coreLifecycle().postInitComplete()
    }
}
