package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork

/**
 * A network's adapters by ad type, handed to the mediator when the network is initialized.
 */
class AdapterRegistry private constructor(val network: AdNetwork.Name) {
    val adapters = LinkedHashMap<AdType, Adapter>()

    /**
     * Returns this so calls can be chained. A second adapter of the same type replaces the first
     * and keeps its place in the order.
     */
    fun withType(type: AdType, adapter: Adapter) = apply { adapters[type] = adapter }

    companion object {
        @JvmStatic
        fun for_(network: AdNetwork.Name) = AdapterRegistry(network)
    }
}
