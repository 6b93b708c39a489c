package ir.tapsell.mediation.adnetwork.adapter

/**
 * Reads the networks an adapter's own mediation reports for the mediator's fill reports.
 */
class MediationInfoAdapter {
    /**
     * Built along with each instance; the resolver keeps no state between calls.
     */
    val adNetworkResolver = AdNetworkResolver()

    class AdNetworkResolver {
        /**
         * The name a fill report gives the ad source; sources are reported under their own names.
         */
        fun resolveAdNetworkName(adSourceName: String): String = adSourceName
    }
}
