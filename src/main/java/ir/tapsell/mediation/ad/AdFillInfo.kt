package ir.tapsell.mediation.ad

import ir.tapsell.mediation.adnetwork.AdNetwork

/**
 * A filled ad, under its id: the network that filled it and its type.
 */
data class AdFillInfo(
    val id: String,
    val network: AdNetwork.Name,
    val type: AdType,
)
