/*
 * Builds the Billboard adapter registry by mapping rewarded, interstitial, banner and native ad
 * types to adapters. Each adapter is taken from a provider on the adapter component that
 * getComponent returns.
 */
package ir.tapsell.mediation.adapter.billboard

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adapter.billboard.internal.BillboardAdapterComponentImpl
import ir.tapsell.mediation.adapter.billboard.internal.BillboardBannerAdapter
import ir.tapsell.mediation.adapter.billboard.internal.BillboardInterstitialAdapter
import ir.tapsell.mediation.adapter.billboard.internal.BillboardNativeAdapter
import ir.tapsell.mediation.adapter.billboard.internal.BillboardRewardedAdapter
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry

class BillboardAdapterInitializer : AbstractBillboardInitializer() {
    override fun createAdapterRegistry(): AdapterRegistry {
        // Each entry casts getComponent to BillboardAdapterComponentImpl, the type buildComponent
        // returns; any other component fails the cast with ClassCastException. A provider result
        // that is not the named adapter class fails the same way, so all four types must be backed
        // by these concrete classes.
        return AdapterRegistry.for_(adNetwork)
            .withType(
                AdType.REWARDED,
                (getComponent() as BillboardAdapterComponentImpl).rewardedAdapterProvider.get() as BillboardRewardedAdapter
            ).withType(
                AdType.INTERSTITIAL,
                (getComponent() as BillboardAdapterComponentImpl).interstitialAdapterProvider.get() as BillboardInterstitialAdapter
            ).withType(
                AdType.BANNER,
                (getComponent() as BillboardAdapterComponentImpl).bannerAdapterProvider.get() as BillboardBannerAdapter
            ).withType(
                AdType.NATIVE,
                (getComponent() as BillboardAdapterComponentImpl).nativeAdapterProvider.get() as BillboardNativeAdapter
            )
    }
}
