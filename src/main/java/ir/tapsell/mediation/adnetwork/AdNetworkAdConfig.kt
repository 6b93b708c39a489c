package ir.tapsell.mediation.adnetwork

/**
 * One step of a zone's waterfall, by ad type.
 */
sealed class AdNetworkAdConfig {
    class Rewarded : AdNetworkAdConfig()
    class Interstitial : AdNetworkAdConfig()
    class AppOpen : AdNetworkAdConfig()
    class Banner : AdNetworkAdConfig()
    class Native : AdNetworkAdConfig()
    class PreRoll : AdNetworkAdConfig()
}
