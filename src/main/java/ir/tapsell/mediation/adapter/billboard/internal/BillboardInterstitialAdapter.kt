/*
 * Loads interstitials through the shared loader using InterstitialRequestCallback, which records
 * each loaded ad id in adIds under its mediation request id. showAd looks up that id and asks
 * ShowCourier to show the ad on the UI executor. On success it binds the state listener and
 * registers ClosedStateNotifier for dismissal with adStateHolder's notifier. There is no destroy
 * step, and no code here removes entries from adIds.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import android.app.Activity

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter
import ir.tapsell.mediation.billboard.ad.ShowCourier
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.uiExecutor

internal class BillboardInterstitialAdapter(
    private val adRequestLoader: AdRequestLoader,
    private val showCourier: ShowCourier,
    private val adStateHolder: AdStateHolder
) : InterstitialAdapter() {

    /**
     * Maps a mediation request id to the network ad id; it is filled by
     * InterstitialRequestCallback on success and read by showAd.
     */
    internal val adIds = mutableMapOf<String, String>()

    override fun requestNewAd(
        request: AdapterRequest.Interstitial,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        adRequestLoader.load(
            AdRequest.Interstitial(request.zoneId),
            request.mediationRequestIds,
            InterstitialRequestCallback(this, listener)
        )
    }

    override fun showAd(
        id: String,
        interstitialOptions: AdOptions.Interstitial?,
        activity: Activity,
        listener: AdapterAdStateListener.Interstitial
    ) {
        val billboardAdId = adIds[id]
        // An unknown id throws synchronously on the caller's thread; a known id only queues the
        // show.
        if (billboardAdId != null) {
            uiExecutor {
                val showed = showCourier.showInterstitialAd(billboardAdId)
                if (showed) {
                    adStateHolder.bind(billboardAdId, listener)
                    // Registers a dismiss callback keyed by the ad id, handled through
                    // ClosedStateNotifier.
                    adStateHolder.adStateNotifier.onDismiss(
                        billboardAdId,
                        ClosedStateNotifier(adStateHolder, billboardAdId, listener)
                    )
                } else {
                    // When ShowCourier returns false, neither the listener nor a dismiss callback
                    // is registered, and the failure is reported on the CPU executor.
                    cpuExecutor {
                        listener.onAdFailed("Internal Error: No ad was found with the provided id.")
                    }
                }

            }
        } else {
            throw AdNotFoundException(AdNetwork.Name.Tapsell, type, id)
        }
    }

}
