package ir.tapsell.mediation.adnetwork.config

import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time

/**
 * An enabled network's settings from the server: its key in that network, and how long its
 * adapter may take to initialize.
 */
data class AdNetworkConfig(
    val name: AdNetwork.Name,
    val key: String,
    val timeout: Time,
)
