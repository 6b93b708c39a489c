package ir.tapsell.mediation.network.model

import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig

/**
 * The mediation API's answer naming the app's enabled ad networks.
 */
data class AdNetworksConfigResponse(val adNetworks: List<AdNetworkConfig>)
