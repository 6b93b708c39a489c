package ir.tapsell.mediation.adnetwork

/**
 * Options a waterfall gives for showing an ad of each type.
 */
abstract class AdOptions {
    object Rewarded : AdOptions()
    object Interstitial : AdOptions()
    object AppOpen : AdOptions()
    object Banner : AdOptions()
    /**
     * Native is a class, not an object, so each instance is a separate value.
     */
    class Native : AdOptions()
    object PreRoll : AdOptions()
}
