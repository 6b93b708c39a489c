/*
 * Supplies the concrete Admob adapter registry, mapping five ad types to adapters taken from the
 * component.
 */
package ir.tapsell.mediation.adapter.admob

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry

class AdmobInitializer : AbstractAdmobInitializer() {
    /**
     * Each withType pairs one AdType with the adapter the component returns for it, and
     * getComponent() is called afresh for each of the five.
     */
    override fun createAdapterRegistry(): AdapterRegistry =
        AdapterRegistry.for_(adNetwork)
            .withType(AdType.REWARDED, getComponent().rewardedAdapter())
            .withType(AdType.INTERSTITIAL, getComponent().interstitialAdapter())
            .withType(AdType.APP_OPEN, getComponent().appOpenAdapter())
            .withType(AdType.BANNER, getComponent().bannerAdapter())
            .withType(AdType.NATIVE, getComponent().nativeAdapter())
}
