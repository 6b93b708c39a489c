/*
 * Loads and shows AdMob app open ads. Each mediation request id gets its own load task posted to
 * the UI executor. A successful load later stores the ad in loadedAds under that id. Showing looks
 * the ad up by the same id and posts a show task, so a show only works after a successful load for
 * that id.
 */
package ir.tapsell.mediation.adapter.admob.internal

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.appopen.AppOpenAd

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.AppOpenAdapter
import ir.tapsell.mediation.core.internal.uiExecutor

internal class AdmobAppOpenAdapter(
    val loadResultReporter: LoadResultReporter,
    val context: Context
) : AppOpenAdapter() {
    /**
     * Keyed by mediation request id. AppOpenLoadedTask fills it from the CPU executor, while
     * showAd reads it.
     */
    val loadedAds: MutableMap<String, AppOpenAd> = mutableMapOf()

    override fun requestNewAd(
        request: AdapterRequest.AppOpen,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        request.mediationRequestIds.forEach { requestId ->
            uiExecutor(AppOpenLoadTask(activity, this, request, requestId, listener))
        }

    }

    override fun showAd(
        id: String,
        options: AdOptions.AppOpen,
        activity: Activity,
        listener: AdapterAdStateListener.AppOpen
    ) {
        // An unknown id throws AdNotFoundException instead of showing anything, for example when
        // that id's load failed or has not finished yet.
        loadedAds[id]?.let {
            uiExecutor(AppOpenShowTask(it, listener, activity))
        } ?: throw AdNotFoundException(
            network = AdNetwork.Name.Admob,
            adType = AdType.APP_OPEN,
            id = id
        )
    }
}
