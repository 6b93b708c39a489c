/*
 * Runs when the Mobile Ads SDK reports its initialization status. It first logs the name, state,
 * description and latency of every SDK adapter. It then reports the outcome to the mediation
 * listener using only the MobileAds entry. On success, the listener receives the adapter registry
 * built by the initializer.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus

import ir.tapsell.mediation.adapter.admob.AbstractAdmobInitializer
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.core.internal.log.Tlog

internal class AdmobInitAction(
    private val listener: AdNetworkInitializationListener,
    private val initializer: AbstractAdmobInitializer,
    private val status: InitializationStatus
) : () -> Unit {
    override fun invoke() {
        Tlog.debug(
            AdmobLogTag.TAG, "Admob adapters were initialized",
            "Adapter name" to status.adapterStatusMap.keys,
            "Status" to status.adapterStatusMap.values.map { it.initializationState.name },
            "Description" to status.adapterStatusMap.values.map { it.description },
            "Latency" to status.adapterStatusMap.values.map { it.latency }
        )
        // Only this entry decides the result; the states of the other adapters in the map are
        // logged but ignored.
        val admobMobAdsAdapterStatus = status.adapterStatusMap["com.google.android.gms.ads.MobileAds"]
        if (admobMobAdsAdapterStatus != null) {
            if (admobMobAdsAdapterStatus.initializationState == AdapterStatus.State.READY)
                // Success requires the READY state. Any other state fails with the SDK's
                // description for that entry, and a missing entry fails with a fixed message.
                listener.onSuccess(initializer.createAdapterRegistry())
            else
                listener.onFailure(admobMobAdsAdapterStatus.description)
        } else listener.onFailure("Admob adapter was not found in Admob internal adapters.")
    }
}
