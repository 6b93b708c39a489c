package ir.tapsell.mediation.internal

import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.internal.CoreLifecycle
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.tasks.AdNetworksConfigRequestTask

/**
 * The configs of the app's enabled ad networks. Once they are fetched, the registry knows the
 * enabled networks and the mediator's primary lifecycle completes, which starts the adapters.
 */
class AdNetworkConfigRepository(
    private val coreLifecycle: CoreLifecycle,
    private val mediatorLifecycle: MediatorLifecycle,
    private val taskScheduler: TaskScheduler,
    private val adapterRegistry: AdapterProvider,
) {
    /**
     * Empty until updateConfigs is first called.
     */
    var configs: List<AdNetworkConfig> = emptyList()
        private set

    /**
     * Fetches the configs once the remote config, which names the mediation API, has been fetched.
     */
    fun requestConfigs() = coreLifecycle.waitForConfigFetchResult {
        taskScheduler.scheduleTask(AdNetworksConfigRequestTask.Options)
    }

    fun updateConfigs(newConfigs: List<AdNetworkConfig>) {
        configs = newConfigs
        // Set before the lifecycle completes, so work waiting on it can read enabledAdNetworks
        // without throwing.
        adapterRegistry.enabledAdNetworks = ArrayList(newConfigs.map { it.name })
        // On later calls the configs and the enabled list still change, but complete() does
        // nothing, so waiters do not run again.
        mediatorLifecycle.primaryLifecycle.complete()
    }
}
