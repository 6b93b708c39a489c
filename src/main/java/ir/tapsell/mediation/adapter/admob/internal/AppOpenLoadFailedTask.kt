/*
 * Deferred task that reports a failed app open load for one request id, with AdMob's error, to the
 * adapter's load result reporter.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.LoadAdError

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class AppOpenLoadFailedTask(
    val adapter: AdmobAppOpenAdapter,
    val requestId: String,
    val error: LoadAdError,
    val listener: AdNetworkRequestListener
) : () -> Unit {
    override fun invoke() {
        adapter.loadResultReporter.reportFailure(requestId, error, listener)
    }
}
