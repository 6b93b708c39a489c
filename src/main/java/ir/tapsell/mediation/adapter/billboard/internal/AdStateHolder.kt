/*
 * Forwards an ad's impression, click and show-failure events from AdStateNotifier to an adapter's
 * state listener. Each listener call is wrapped in cpuExecutor, so it runs there and not inside
 * the notifier's callback.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class AdStateHolder(
    val adStateNotifier: AdStateNotifier,
    val onboardAdsHolder: BillboardOnboardAdsHolder
) {

    /**
     * Registers three separate handlers for one ad id; calling bind again for that id registers
     * another set on the notifier.
     */
    fun bind(
        adId: String,
        listener: AdapterAdStateListener,
    ) {
        adStateNotifier.onImpression(adId) {
            cpuExecutor {
                listener.onAdImpression()
            }
        }
        adStateNotifier.onClick(adId) {
            cpuExecutor {
                listener.onAdClicked()
            }
        }
        // Only the failure's message reaches the listener; the rest of the error object is
        // dropped.
        adStateNotifier.onShowFailure(adId) { error ->
            cpuExecutor {
                listener.onAdFailed(error.message)
            }
        }
    }
}
