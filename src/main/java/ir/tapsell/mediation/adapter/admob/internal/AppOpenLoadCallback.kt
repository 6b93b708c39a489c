/*
 * Receives AdMob's app open load result for one mediation request id. It hands the result to the
 * CPU executor as either a load-failed task or a loaded task, each carrying the same adapter, id
 * and listener.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class AppOpenLoadCallback(
    val adapter: AdmobAppOpenAdapter,
    val requestId: String,
    val listener: AdNetworkRequestListener
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        cpuExecutor(AppOpenLoadFailedTask(adapter, requestId, adError, listener))
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        cpuExecutor(AppOpenLoadedTask(adapter, requestId, ad, listener))
    }
}
