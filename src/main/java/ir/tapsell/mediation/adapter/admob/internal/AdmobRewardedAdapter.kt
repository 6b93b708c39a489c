/*
 * Loads AdMob rewarded ads, one per mediation request id, and later shows a loaded ad by id.
 * requestNewAd starts each load on the UI executor with a RewardedLoadCallback that is given this
 * adapter. showAd reads the ads map, attaches paid-event and full-screen callbacks, and then shows
 * the ad. The reward is reported on the CPU executor.
 */
package ir.tapsell.mediation.adapter.admob.internal

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.uiExecutor

internal class AdmobRewardedAdapter(
    val loadResultReporter: LoadResultReporter,
    val context: Context,
) : RewardedAdapter() {

    /**
     * Loaded ads, keyed by request id. This class only reads the map, so an ad must be stored
     * under its id before showAd is called with that id.
     */
    val ads = mutableMapOf<String, RewardedAd>()

    override fun requestNewAd(
        request: AdapterRequest.Rewarded,
        activity: Activity?,
        listener: AdNetworkRequestListener,
    ) = request.mediationRequestIds.forEach { requestId ->
        uiExecutor {
            // The application context is used when no activity is given. Each request id gets its
            // own load call and callback.
            RewardedAd.load(
                activity ?: context,
                request.zoneId,
                AdRequest.Builder().build(),
                RewardedLoadCallback(this@AdmobRewardedAdapter, requestId, listener)
            )
        }
    }

    override fun showAd(
        id: String,
        options: AdOptions.Rewarded?,
        activity: Activity,
        listener: AdapterAdStateListener.Rewarded,
    ) {
        val ad = ads[id]
        // An id missing from ads throws AdNotFoundException right away on the calling thread, and
        // the listener is not notified.
        if (ad != null) {
            uiExecutor {
                // Both callbacks are set before show, so the paid and full-screen events of this
                // display reach the listener.
                ad.onPaidEventListener = PaidEventListener(listener)
                ad.fullScreenContentCallback = AdmobFullScreenCallback(listener)
                ad.show(activity) {
                    // The reward callback switches to the CPU executor before it notifies the
                    // listener.
                    cpuExecutor {
                        listener.onRewarded()
                    }
                }
            }
        } else throw AdNotFoundException(
            AdNetwork.Name.Admob,
            AdType.REWARDED,
            id,
        )
    }

}
