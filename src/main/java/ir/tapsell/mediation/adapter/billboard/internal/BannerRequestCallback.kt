/*
 * Relays each banner load outcome to the mediation listener. On success it first records the ad id
 * in the banner adapter's adIds under its mediation request id, because showAd and destroyBanner
 * look it up there.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

import kotlin.collections.emptyList

internal class BannerRequestCallback(
    private val adapter: BillboardBannerAdapter,
    private val listener: AdNetworkRequestListener
) : AdRequestCallback {

    override fun reportSuccess(mediationRequestId: String, adId: String) {
        // The id is stored before onSuccess, so a show started from that callback already finds
        // it.
        adapter.adIds[mediationRequestId] = adId
        listener.onSuccess(mediationRequestId, emptyList())
    }

    override fun reportFailure(mediationRequestId: String, message: String) {
        listener.onFailure(mediationRequestId, message, emptyList())
    }
}
