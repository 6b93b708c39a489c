package ir.tapsell.mediation.ad

/**
 * The kinds of ad the mediator requests and shows.
 */
enum class AdType {
    /**
     * These names match the subclasses of AdOptions and AdNetworkAdConfig, one per type.
     */
    REWARDED,
    INTERSTITIAL,
    APP_OPEN,
    BANNER,
    NATIVE,
    PRE_ROLL,
}
