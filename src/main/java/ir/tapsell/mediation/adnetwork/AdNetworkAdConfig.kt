package ir.tapsell.mediation.adnetwork

/**
 * One step of a zone's waterfall, by ad type: the network to ask and its own zone (ad unit) id.
 */
sealed class AdNetworkAdConfig {
    /**
     * These name the network to ask and its own zone id, not the mediator's zone.
     */
    abstract val name: AdNetwork.Name
    abstract val zoneId: String

    /**
     * The subclass carries the ad type; every type has the same two fields.
     */
    class Rewarded(override val name: AdNetwork.Name, override val zoneId: String) : AdNetworkAdConfig()
    class Interstitial(override val name: AdNetwork.Name, override val zoneId: String) : AdNetworkAdConfig()
    class AppOpen(override val name: AdNetwork.Name, override val zoneId: String) : AdNetworkAdConfig()
    class Banner(override val name: AdNetwork.Name, override val zoneId: String) : AdNetworkAdConfig()
    class Native(override val name: AdNetwork.Name, override val zoneId: String) : AdNetworkAdConfig()
    class PreRoll(override val name: AdNetwork.Name, override val zoneId: String) : AdNetworkAdConfig()
}
