package ir.tapsell.mediation.ad

import ir.tapsell.mediation.adnetwork.AdNetwork

/**
 * A filled ad, under its id: the network that filled it, its type, and the zone and waterfall it
 * was requested from.
 */
data class AdFillInfo(
    val id: String,
    val network: AdNetwork.Name,
    val type: AdType,
    val zoneId: String,
    val waterfallId: String,
)
