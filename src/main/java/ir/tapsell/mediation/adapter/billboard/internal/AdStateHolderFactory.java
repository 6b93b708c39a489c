/*
 * Creates an AdStateHolder from the billboard ad state notifier and the onboard ads holder. The
 * component wraps this factory in DoubleCheck, so one holder is built and then shared by the
 * rewarded, interstitial, banner and native adapters.
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class AdStateHolderFactory implements Factory {
  public final AdStateNotifierProvider adStateNotifierProvider;
  public final Provider onboardAdsHolderProvider;

  /**
   * The onboard holder arrives typed as a Factory but is stored as a plain Provider, since only
   * get() is used.
   */
  public AdStateHolderFactory(AdStateNotifierProvider adStateNotifierProvider, Factory onboardAdsHolderProvider) {
    this.adStateNotifierProvider = adStateNotifierProvider;
    this.onboardAdsHolderProvider = onboardAdsHolderProvider;
  }

  @Override
  public final Object get() {
    AdStateNotifier notifier =
            Preconditions.checkNotNullFromComponent(adStateNotifierProvider.billboardComponent.adStateNotifier());
    // The cast assumes the provider yields a BillboardOnboardAdsHolder; the component passes an
    // InstanceFactory over onboardAdsHolder, so every call sees that same object.
    BillboardOnboardAdsHolder onboardAdsHolder =
            (BillboardOnboardAdsHolder) onboardAdsHolderProvider.get();
    return new AdStateHolder(notifier, onboardAdsHolder);
  }
}
