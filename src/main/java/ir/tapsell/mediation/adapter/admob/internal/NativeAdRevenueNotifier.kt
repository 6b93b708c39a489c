/*
 * Parses a native ad revenue JSON string and passes it to the ad state listener registered for
 * requestId. It skips silently if the component, registry or listener is missing.
 */
package ir.tapsell.mediation.adapter.admob.internal

import ir.tapsell.mediation.adnetwork.adapter.AdRevenue

internal class NativeAdRevenueNotifier(val requestId: String, val revenueJson: String) : () -> Unit {
    override operator fun invoke() {
        AdmobComponentLookup.getAdapterComponent("Unable to notify native ad revenue event.")?.let { component ->
            val reg = component.registry()
            // The JSON is parsed before the listener lookup, so a null parse result throws through
            // !! even when no listener exists.
            val revenue = AdmobDependencies.coreComponent.tapsellMoshi()
                .fromJson(AdRevenue::class.java, revenueJson)!!
            // Like the component, a missing registry is skipped.
            val requestListener =
                reg?.adStateListeners?.get(requestId)
            requestListener?.onPaidEvent(revenue)
        }
    }

}
