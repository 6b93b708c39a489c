package ir.tapsell.mediation.network.model

import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig

/**
 * A waterfall step as the server sends it: the network by the server's name for it, which may be
 * one this SDK has no adapter for.
 */
sealed class RawAdNetworkAdConfig {
    abstract val name: String
    abstract val zoneId: String

    class Rewarded(override val name: String, override val zoneId: String) : RawAdNetworkAdConfig()
    class Interstitial(override val name: String, override val zoneId: String) : RawAdNetworkAdConfig()
    class AppOpen(override val name: String, override val zoneId: String) : RawAdNetworkAdConfig()
    class Banner(override val name: String, override val zoneId: String) : RawAdNetworkAdConfig()
    class Native(override val name: String, override val zoneId: String) : RawAdNetworkAdConfig()
    class PreRoll(override val name: String, override val zoneId: String) : RawAdNetworkAdConfig()

    /**
     * The step for a network this SDK knows; null for any other.
     */
    fun toConfig(): AdNetworkAdConfig? {
        /**
         * Matches the enum constant's name exactly, case included; any other name gives null, and
         * toWaterfall drops the step.
         */
        val network = AdNetwork.Name.values().firstOrNull { it.name == name } ?: return null
        /**
         * The when must cover every subclass, so a new step type won't compile until it has a
         * branch here.
         */
        return when (this) {
            is Rewarded -> AdNetworkAdConfig.Rewarded(network, zoneId)
            is Interstitial -> AdNetworkAdConfig.Interstitial(network, zoneId)
            is AppOpen -> AdNetworkAdConfig.AppOpen(network, zoneId)
            is Banner -> AdNetworkAdConfig.Banner(network, zoneId)
            is Native -> AdNetworkAdConfig.Native(network, zoneId)
            is PreRoll -> AdNetworkAdConfig.PreRoll(network, zoneId)
        }
    }
}
