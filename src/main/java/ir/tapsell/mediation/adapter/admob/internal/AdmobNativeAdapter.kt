/*
 * Forwards native ad requests, shows and destroys to unityCommunicator. It parks the listeners in
 * the shared registry under the same ids, so results coming back from that side can find them.
 */
package ir.tapsell.mediation.adapter.admob.internal

import android.app.Activity

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter

internal class AdmobNativeAdapter(
    private val unityCommunicator: AdmobNativeUnityCommunicator,
    private val registry: AdmobRegistry
) : NativeAdapter() {

    override fun destroyAd(id: String) {
        unityCommunicator.destroyNativeAd(id)
    }

    override fun requestNewAd(
        request: AdapterRequest.Native,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        for (mediationRequestId in request.mediationRequestIds) {
            // Stored before the request is sent, so a result that arrives at once still finds its
            // listener.
            registry.requestListeners[mediationRequestId] = listener
            unityCommunicator.requestNativeAd(mediationRequestId, request.zoneId)
        }
    }

    override fun showAd(
        id: String,
        view: NativeAdView,
        options: AdOptions.Native?,
        activity: Activity,
        listener: AdapterAdStateListener.Native
    ) {
        // Registered before the show starts, so state events raised by the show reach this
        // listener.
        registry.adStateListeners[id] = listener
        unityCommunicator.showNativeAd(id)
    }
}
