package ir.tapsell.mediation.ad.waterfall

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig

/**
 * A zone's waterfall: the networks to ask for an ad of its type, in order.
 */
@JsonClass(generateAdapter = true)
data class Waterfall(
    val id: String,
    val zoneId: String,
    val type: AdType,
    val waterfall: List<AdNetworkAdConfig>,
)
