/*
 * Relays load outcomes to the request listener. On success it first records the mediation request
 * id to ad id mapping on the adapter, so the mapping exists before the listener hears of success.
 * A failure stores nothing.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class NativeAdRequestReporter(
    private val adapter: BillboardNativeAdapter,
    private val requestListener: AdNetworkRequestListener
) : AdRequestCallback {
    override fun reportSuccess(mediationRequestId: String, adId: String) {
        adapter.adIdsByMediationId[mediationRequestId] = adId
        requestListener.onSuccess(mediationRequestId, emptyList())
    }

    override fun reportFailure(mediationRequestId: String, message: String) {
        requestListener.onFailure(mediationRequestId, message, emptyList())
    }
}
