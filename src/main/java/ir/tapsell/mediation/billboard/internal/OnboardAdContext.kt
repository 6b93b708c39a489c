/*
 * Bundles the Android context, ad state notifier and onboard ads holder for drawer triggers.
 * noOnboardAdFound builds, but does not throw, the exception for a trigger whose ad id has no
 * onboard ad.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import ir.tapsell.mediation.billboard.ad.draw.AbstractOnboardAdsHolder
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException

class OnboardAdContext (
    val context: Context,
    val stateNotifier: AdStateNotifier,
    val onboardAdsHolder: AbstractOnboardAdsHolder
) {
    fun noOnboardAdFound(triggerName: String) = IllegalAdStateException(
        "No onboard ad was found with the provided id " +
            "in drawer `$triggerName` trigger."
    )
}
