/*
 * Deferred task that stores a loaded app open ad under its request id, then reports success with
 * the ad's response info.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.appopen.AppOpenAd

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class AppOpenLoadedTask(
    val adapter: AdmobAppOpenAdapter,
    val requestId: String,
    val ad: AppOpenAd,
    val listener: AdNetworkRequestListener
) : () -> Unit {
    override fun invoke() {
        // The ad is stored before success is reported, so showAd can already find it once the
        // success arrives.
        adapter.loadedAds[requestId] = ad
        adapter.loadResultReporter.reportSuccess(
            requestId,
            AdType.APP_OPEN,
            ad.responseInfo,
            listener
        )
    }
}
