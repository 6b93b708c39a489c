/*
 * Holds four native-ad collaborators as read-only references, so they can be handed over together
 * as one object.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.billboard.ad.load.AvailableAdsHolder
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier

internal class NativeAdDependencies(
    val adsHolder: AvailableAdsHolder,
    val onboardAdsHolder: BillboardOnboardAdsHolder,
    val stateNotifier: AdStateNotifier,
    val nativeAdResolver: NativeAdResolver
)
