/*
 * Receives the AdMob result for one interstitial load, moves the work to the CPU executor and
 * reports it through the adapter's LoadResultReporter.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class InterstitialLoadCallback(
    private val adapter: AdmobInterstitialAdapter,
    private val mediationRequestId: String,
    private val listener: AdNetworkRequestListener
) : InterstitialAdLoadCallback() {

    /**
     * A failure stores nothing, so a later showAd with this id throws AdNotFoundException.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        cpuExecutor {
            adapter.loadResultReporter.reportFailure(mediationRequestId, adError, listener)
        }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        cpuExecutor {
            // Stored before success is reported, so a showAd call for this id made in reaction to
            // the report already finds the ad.
            adapter.ads[mediationRequestId] = interstitialAd
            adapter.loadResultReporter.reportSuccess(
                mediationRequestId,
                AdType.INTERSTITIAL,
                interstitialAd.responseInfo,
                listener
            )
        }
    }
}
