package ir.tapsell.mediation.report

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue

/**
 * What the mediation API is told of an ad, by the ad's id (its mediation request id).
 */
sealed class Report {
    /**
     * The mediation request id is the same in every report of one ad and ties its fill,
     * impressions and revenue together.
     */
    abstract val adId: String

    /**
     * How the zone's waterfall answered the request: each network asked, in order.
     */
    class Fill(
        override val adId: String,
        val zoneId: String,
        val waterfallId: String,
        val fillResponses: List<AdNetworkFillResponse>,
    ) : Report()

    class Refill(override val adId: String) : Report()

    /**
     * A step of the ad's show.
     */
    sealed class Impression : Report() {
        class Initial(override val adId: String) : Impression()
        class Verified(override val adId: String) : Impression()
        class Failed(override val adId: String, val message: String) : Impression()
        class Closed(override val adId: String, val completionState: AdShowCompletionState) : Impression()
        class Clicked(override val adId: String) : Impression()
        class Rewarded(override val adId: String) : Impression()
    }

    class Revenue(override val adId: String, val revenue: AdRevenue) : Report()
}
