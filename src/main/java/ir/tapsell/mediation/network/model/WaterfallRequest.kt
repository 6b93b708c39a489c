package ir.tapsell.mediation.network.model

import ir.tapsell.mediation.adnetwork.AdNetwork

/**
 * What a waterfall is asked with: the networks whose adapters the app has.
 */
data class WaterfallRequest(val adNetworks: List<AdNetwork.Name>)
