/*
 * Tracks, per network, the adapters registered after initialization and any failure messages
 * recorded, and answers with an AdapterStatus for a network and ad type. The first
 * registerAdapters call completes the secondary lifecycle, which then runs
 * AdapterRegistrationLogger. Recording failures alone does not complete it, because
 * registerFailure does not call updateState.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.LogTag.T_MEDIATOR
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork.Name
import ir.tapsell.mediation.adnetwork.adapter.Adapter
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.core.internal.log.Tlog

class AdapterProvider(private val mediatorLifecycle: MediatorLifecycle) {

    /**
     * Must be set before adapterStatus reaches the enabled-list check, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var enabledAdNetworks: ArrayList<Name>
    private val pendingAdapters: ArrayList<Name> = ArrayList()
    val adapters: LinkedHashMap<Name, List<Adapter>> = LinkedHashMap()
    private val failedAdapters: LinkedHashMap<Name, String> = LinkedHashMap()
    private val installedNetworks by lazy(ActiveNetworksSupplier)

    init {
        mediatorLifecycle.secondaryLifecycle.wait(AdapterRegistrationLogger(this))
    }

    // Registered adapters take precedence, then recorded failures, then the enabled list.
    fun adapterStatus(name: Name, type: AdType): AdapterStatus = when (val adapters = adapters[name]) {
        null -> {
            when (val failure = failedAdapters[name]) {
                // For example, a network in enabledAdNetworks with no adapters and no failure
                // gives PendingStatus, while one missing from that list gives
                // AdNetworkNotEnabledError.
                null -> if (enabledAdNetworks.contains(name)) {
                    PendingStatus
                } else {
                    AdNetworkNotEnabledError.instance
                }
                else -> FailedStatus(failure)
            }
        }
        else -> adapters.firstOrNull { it.type == type }?.let { AvailableStatus(it) }
            ?: AdTypeNotSupportedError.instance
    }

    /**
     * Keeps the adapters a network was initialized with.
     */
    fun registerAdapters(registry: AdapterRegistry) {
        // Replaces any adapters registered earlier under the same network; a replaced key keeps
        // its first insertion position in the map.
        adapters[registry.network] = registry.adapters.values.toList()
        updateState()
    }

    /**
     * Records why a network's initialization failed.
     */
    fun registerFailure(name: Name, message: String) {
        failedAdapters[name] = message
    }

    fun updateState() {
        // This guard keeps complete() from being called again once the lifecycle is done.
        if (!mediatorLifecycle.secondaryLifecycle.isCompleted) {
            Tlog.trace(T_MEDIATOR, "Updating adNetworks initialization state")
            if (adapters.isNotEmpty()) {
                mediatorLifecycle.secondaryLifecycle.complete()
            }
        }
    }
}
