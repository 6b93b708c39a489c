/*
 * Runs a rewarded show for a captured ad id. If the show courier accepts it, the listener is bound
 * and dismiss and reward callbacks are registered; otherwise the failure reaches the listener on
 * cpuExecutor.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class ShowRewardedAdAction(
    private val rewardedAdapter: BillboardRewardedAdapter,
    private val adId: String,
    private val listener: AdapterAdStateListener.Rewarded
) : () -> Unit {
    override fun invoke() {
        // Binding happens only after showRewardedAd returns true, so a rejected id leaves no
        // listener bound.
        if (rewardedAdapter.showCourier.showRewardedAd(adId)) {
            rewardedAdapter.adStateHolder.run {
                bind(adId, listener)
                adStateNotifier.onDismiss(adId, ClosedStateNotifier(this, adId, listener))
                adStateNotifier.onReward(adId, RewardedDispatchAction(listener))
            }
        } else {
            cpuExecutor {
                listener.onAdFailed("Internal Error: No ad was found with the provided id.")
            }
        }
    }

}
