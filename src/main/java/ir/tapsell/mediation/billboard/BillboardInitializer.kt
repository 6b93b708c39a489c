/*
 * Concrete billboard initializer that maps the rewarded, interstitial, banner and native ad types
 * to their adapters from the billboard component, under the Tapsell network name. @Keep stops code
 * shrinking from removing or renaming it.
 */
package ir.tapsell.mediation.billboard

import androidx.annotation.Keep

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry

@Keep
class BillboardInitializer : AbstractBillboardInitializer() {

    override fun createAdapterRegistry(): AdapterRegistry {
        return AdapterRegistry.`for`(adNetwork)
            .withType(AdType.REWARDED, getComponent().rewardedAdapter())
            .withType(AdType.INTERSTITIAL, getComponent().interstitialAdapter())
            .withType(AdType.BANNER, getComponent().bannerAdapter())
            .withType(AdType.NATIVE, getComponent().nativeAdapter())
    }
}
