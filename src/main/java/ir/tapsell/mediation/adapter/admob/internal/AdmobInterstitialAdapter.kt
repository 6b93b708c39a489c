/*
 * Loads AdMob interstitial ads for each mediation request id and shows them later by that id.
 * requestNewAd starts one load per id on the UI executor, each with its own
 * InterstitialLoadCallback. That callback files the loaded ad in the shared ads map and reports
 * through loadResultReporter. showAd looks the ad up in that map and attaches revenue and
 * full-screen callbacks before showing it.
 */
package ir.tapsell.mediation.adapter.admob.internal

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter
import ir.tapsell.mediation.core.internal.uiExecutor

internal class AdmobInterstitialAdapter(
    internal val loadResultReporter: LoadResultReporter,
    private val context: Context
) : InterstitialAdapter() {

    /**
     * Keyed by mediation request id; the load callbacks fill it and showAd reads it.
     */
    internal val ads = mutableMapOf<String, InterstitialAd>()

    override fun requestNewAd(
        request: AdapterRequest.Interstitial,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        // A request with three ids starts three independent loads, and each reports its own
        // result.
        for (mediationRequestId in request.mediationRequestIds) {
            uiExecutor {
                InterstitialAd.load(
                    activity ?: context,
                    request.zoneId,
                    AdRequest.Builder().build(),
                    InterstitialLoadCallback(this@AdmobInterstitialAdapter, mediationRequestId, listener)
                )
            }
        }
    }

    override fun showAd(
        id: String,
        options: AdOptions.Interstitial?,
        activity: Activity,
        listener: AdapterAdStateListener.Interstitial
    ) {
        // Throws on the calling thread, before any UI work, when no load has stored an ad for this
        // id.
        val ad = ads[id] ?: throw AdNotFoundException(
            AdNetwork.Name.Admob,
            AdType.INTERSTITIAL,
            id
        )
        uiExecutor {
            ad.onPaidEventListener = PaidEventListener(listener)
            ad.fullScreenContentCallback = AdmobFullScreenCallback(listener)
            ad.show(activity)
        }
    }
}
