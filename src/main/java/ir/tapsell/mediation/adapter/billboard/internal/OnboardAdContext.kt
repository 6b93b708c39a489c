/*
 * Groups the Android context, the ad state and click notifiers and the billboard onboard ads
 * holder into one read-only value.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import android.content.Context
import ir.tapsell.mediation.billboard.ad.element.OnClickNotifier
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier

internal class OnboardAdContext(
    val context: Context,
    val stateNotifier: AdStateNotifier,
    val onClickNotifier: OnClickNotifier,
    val onboardAdsHolder: BillboardOnboardAdsHolder
)
