/*
 * Triggers a reward for an onboard ad once its reward pages are completed.
 */
package ir.tapsell.mediation.billboard.internal

internal class TriggerRewardAction(private val dependencies: AdHolderDependencies) :
    (String) -> Unit {

    override fun invoke(adId: String) {
        // An ad that is not onboard is skipped silently.
        val onboard = dependencies.onboardAdsHolder.getOnboardAd(adId) ?: return
        // A reward fires only after every reward page is completed.
        if (onboard.ad.areRewardPagesCompleted()) {
            dependencies.adStateNotifier.triggerReward(adId)
        }
    }
}
