/*
 * Starts one AdMob app open load for a single mediation request id. It uses the request's zone id
 * as the ad unit and a default AdRequest.
 */
package ir.tapsell.mediation.adapter.admob.internal

import android.app.Activity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest

internal class AppOpenLoadTask(
    val activity: Activity?,
    val adapter: AdmobAppOpenAdapter,
    val request: AdapterRequest.AppOpen,
    val requestId: String,
    val listener: AdNetworkRequestListener
) : () -> Unit {
    override fun invoke() {
        // Falls back to the adapter's context when no activity is given
        val ctx = activity ?: adapter.context
        val adRequest: AdRequest = AdRequest.Builder().build()
        // A new callback is created for each load with this request id, so each result is stored
        // and reported under its own id.
        AppOpenAd.load(
            ctx,
            request.zoneId,
            adRequest,
            AppOpenLoadCallback(adapter, requestId, listener)
        )
    }
}
