/*
 * Relays each interstitial load outcome to the mediation listener. On success it records adId in
 * BillboardInterstitialAdapter.adIds before notifying, so a show triggered from onSuccess finds
 * it. Failures pass straight through, each with an empty list.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

import kotlin.collections.emptyList

internal class InterstitialRequestCallback(
    private val adapter: BillboardInterstitialAdapter,
    private val listener: AdNetworkRequestListener
) : AdRequestCallback {

    override fun reportSuccess(mediationRequestId: String, adId: String) {
        adapter.adIds[mediationRequestId] = adId
        listener.onSuccess(mediationRequestId, emptyList())
    }

    override fun reportFailure(mediationRequestId: String, message: String) {
        listener.onFailure(mediationRequestId, message, emptyList())
    }
}
