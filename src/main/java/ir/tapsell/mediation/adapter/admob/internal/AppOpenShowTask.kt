/*
 * Shows an app open ad on the given activity after wiring its paid-event and full-screen callbacks
 * to the adapter listener.
 */
package ir.tapsell.mediation.adapter.admob.internal

import android.app.Activity

import com.google.android.gms.ads.appopen.AppOpenAd

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class AppOpenShowTask(
    val ad: AppOpenAd,
    val listener: AdapterAdStateListener.AppOpen,
    val activity: Activity
) : () -> Unit {
    override fun invoke() {
        ad.onPaidEventListener = PaidEventListener(listener)
        ad.fullScreenContentCallback = AdmobFullScreenCallback(listener)
        // The listeners are set before show so that callbacks fired during display reach the
        // listener.
        ad.show(activity)
    }
}
