/*
 * Mirrors InterstitialLoadCallback for rewarded ads: one instance per mediation request, which
 * switches to the CPU executor and reports through the adapter's LoadResultReporter with type
 * REWARDED.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class RewardedLoadCallback(
    private val adapter: AdmobRewardedAdapter,
    private val mediationRequestId: String,
    private val listener: AdNetworkRequestListener
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        cpuExecutor {
            adapter.loadResultReporter.reportFailure(mediationRequestId, adError, listener)
        }
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        cpuExecutor {
            // Filed under the mediation request id before success is reported, so the adapter can
            // already find it by that id when the listener hears of it.
            adapter.ads[mediationRequestId] = rewardedAd
            adapter.loadResultReporter.reportSuccess(
                mediationRequestId,
                AdType.REWARDED,
                rewardedAd.responseInfo,
                listener
            )
        }
    }
}
