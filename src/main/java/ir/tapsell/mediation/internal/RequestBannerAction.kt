/*
 * Starts a banner request for a zone after mapping the integer banner type sent from Unity to a
 * BannerSize. The callback carries the courier, the zone, that size, Unity's current activity and
 * a listener keyed by the request id.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.core.internal.TapsellException

internal class RequestBannerAction(
    private val zoneId: String,
    private val bannerTypeValue: Int,
    private val requestId: String
) : () -> Unit {
    override fun invoke() {
        MediatorLocator.getComponent("Unable to request for banner ad.")?.apply {
            requestCourier().apply {
                // Picks the first BannerSize whose value equals the integer, and yields null when
                // no constant has that value.
                val bannerType = BannerSize.values().firstOrNull { it.value == bannerTypeValue }
                if (bannerType == null) {
                    // An unknown integer throws out of invoke instead of requesting. The listener
                    // is never built, so Unity gets no request result for this request id.
                    throw TapsellException("Invalid value was received for banner type integer: $bannerTypeValue")
                } else {
                    request(
                        zoneId,
                        BannerRequestCallback(
                            this,
                            zoneId,
                            bannerType,
                            unityGateway().currentActivity(),
                            UnityRequestListener(requestId)
                        )
                    )
                }
            }
        }
    }
}
