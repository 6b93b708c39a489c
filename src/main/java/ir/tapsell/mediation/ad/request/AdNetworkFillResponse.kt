package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.core.utils.common.Time

/**
 * How one network behind an adapter answered a load.
 */
data class AdNetworkFillResponse(
    val adNetworkName: String,
    val adNetworkFillStatus: AdNetworkFillStatus,
    val latency: Time,
    val error: String?,
)

/**
 * Each network named in a response gets one status; error is null when there is no message.
 */
enum class AdNetworkFillStatus { FILLED, FAILED, UNREACHED }
