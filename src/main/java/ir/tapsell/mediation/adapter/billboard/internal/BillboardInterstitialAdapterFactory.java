/*
 * Builds a BillboardInterstitialAdapter from its own AdRequestLoader, the billboard show courier
 * and the AdStateHolder. Because the component scopes this factory with DoubleCheck, the
 * interstitial adapter is created once, on first request.
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.billboard.ad.ShowCourier;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class BillboardInterstitialAdapterFactory implements Factory {
  public final AdRequestLoaderFactory adRequestLoaderFactory;
  public final ShowCourierProvider showCourierProvider;
  public final Provider adStateHolderProvider;

  public BillboardInterstitialAdapterFactory(AdRequestLoaderFactory adRequestLoaderFactory, ShowCourierProvider showCourierProvider,
                                             Provider adStateHolderProvider) {
    this.adRequestLoaderFactory = adRequestLoaderFactory;
    this.showCourierProvider = showCourierProvider;
    this.adStateHolderProvider = adStateHolderProvider;
  }

  @Override
  public final Object get() {
    AdRequestLoader adRequestLoader = (AdRequestLoader) adRequestLoaderFactory.get();
    // Goes through showCourierProvider's component field instead of its get(); a null courier
    // fails here before the adapter is built.
    ShowCourier showCourier = Preconditions.checkNotNullFromComponent(showCourierProvider.billboardComponent.showCourier());
    // The holder provider is scoped, so this cast returns the one AdStateHolder shared with the
    // banner, rewarded and native adapters.
    AdStateHolder adStateHolder = (AdStateHolder) adStateHolderProvider.get();
    return new BillboardInterstitialAdapter(adRequestLoader, showCourier, adStateHolder);
  }
}
