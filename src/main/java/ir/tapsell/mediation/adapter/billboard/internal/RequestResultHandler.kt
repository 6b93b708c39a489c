/*
 * Receives per-request load results for rewarded ads and forwards them to the mediation listener,
 * always with empty lists.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class RequestResultHandler(
    private val rewardedAdapter: BillboardRewardedAdapter,
    private val listener: AdNetworkRequestListener
) : AdRequestCallback {

    override fun reportSuccess(mediationRequestId: String, adId: String) {
        // The id is recorded before onSuccess, so adIds already holds the mapping when the
        // listener hears of success.
        rewardedAdapter.adIds[mediationRequestId] = adId
        listener.onSuccess(mediationRequestId, emptyList())
    }

    override fun reportFailure(mediationRequestId: String, message: String) {
        listener.onFailure(mediationRequestId, message, emptyList())
    }

}
