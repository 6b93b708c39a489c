/*
 * Bundles the ad state notifier and onboard ad holder so actions such as TriggerRewardAction
 * receive both together.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.AbstractOnboardAdsHolder
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier

internal class AdHolderDependencies(
    val adStateNotifier: AdStateNotifier,
    val onboardAdsHolder: AbstractOnboardAdsHolder
)
