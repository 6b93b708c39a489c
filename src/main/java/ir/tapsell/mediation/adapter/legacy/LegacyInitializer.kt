package ir.tapsell.mediation.adapter.legacy

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry

/**
 * Default implementation of the legacy adapter initializer.
 */
internal class LegacyInitializer : AbstractLegacyInitializer() {
  /**
   * Creates AdapterRegistry. Called at SDK initialization step. Implementations can access the
   * instance of the legacy component that is created before calling this method.
   *
   * @return An instance of AdapterRegistry.
   */
  override fun createAdapterRegistry(): AdapterRegistry =
    AdapterRegistry.for_(adNetwork)
      .withType(AdType.REWARDED, getComponent().getRewardedAdapter())
      .withType(AdType.INTERSTITIAL, getComponent().getInterstitialAdapter())
      .withType(AdType.BANNER, getComponent().getBannerAdapter())
      .withType(AdType.NATIVE, getComponent().getNativeAdapterFactory())
}
