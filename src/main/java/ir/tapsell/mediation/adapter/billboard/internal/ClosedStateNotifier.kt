/*
 * When invoked, works out how the ad identified by adId ended and tells the listener that it
 * closed. An ad with reward pages counts as COMPLETED if areRewardPagesCompleted() is true, and
 * otherwise as SKIPPED. An ad without reward pages, or one that is not found, gives UNKNOWN.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class ClosedStateNotifier(
    private val adStateHolder: AdStateHolder,
    private val adId: String,
    private val listener: AdapterAdStateListener.ClosableAdStateListener
) : () -> Unit {

    override fun invoke() {
        val state = adStateHolder.onboardAdsHolder.getOnboardAd(adId)?.ad
            ?.let { ad ->
                when {
                    ad.rewardPages.isNotEmpty() -> {
                        if (ad.areRewardPagesCompleted()) AdShowCompletionState.COMPLETED
                        else AdShowCompletionState.SKIPPED
                    }

                    else -> AdShowCompletionState.UNKNOWN
                }
            }
            ?: AdShowCompletionState.UNKNOWN


        // The state is fixed before dispatch, and only the callback runs on cpuExecutor.
        cpuExecutor {
            listener.onAdClosed(state)
        }
    }
}
