/*
 * Builds a BillboardRewardedAdapter from a fresh AdRequestLoader, the show courier and the shared
 * AdStateHolder. The component places this factory behind DoubleCheck, so a single rewarded
 * adapter is made lazily and reused.
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.billboard.ad.ShowCourier;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class BillboardRewardedAdapterFactory implements Factory {
  public final AdRequestLoaderFactory adRequestLoaderFactory;
  public final ShowCourierProvider showCourierProvider;
  public final Provider adStateHolderProvider;

  public BillboardRewardedAdapterFactory(AdRequestLoaderFactory adRequestLoaderFactory, ShowCourierProvider showCourierProvider,
                                         Provider adStateHolderProvider) {
    this.adRequestLoaderFactory = adRequestLoaderFactory;
    this.showCourierProvider = showCourierProvider;
    this.adStateHolderProvider = adStateHolderProvider;
  }

  @Override
  public final Object get() {
    // Each call to the unscoped loader factory yields a new AdRequestLoader, so this adapter's
    // loader is its own.
    AdRequestLoader adRequestLoader = (AdRequestLoader) adRequestLoaderFactory.get();
    // Uses the provider only for its billboardComponent field; a null show courier stops
    // construction here.
    ShowCourier showCourier = Preconditions.checkNotNullFromComponent(showCourierProvider.billboardComponent.showCourier());
    // Shared holder: the same AdStateHolder instance the interstitial, banner and native adapters
    // use.
    AdStateHolder adStateHolder = (AdStateHolder) adStateHolderProvider.get();
    return new BillboardRewardedAdapter(adRequestLoader, showCourier, adStateHolder);
  }
}
