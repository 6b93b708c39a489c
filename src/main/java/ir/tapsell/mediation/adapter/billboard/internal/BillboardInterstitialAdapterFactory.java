package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.billboard.ad.ShowCourier;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Builds the BillboardInterstitialAdapter from a fresh AdRequestLoader, the component's
 * ShowCourier and the shared AdStateHolder.
 */
public final class BillboardInterstitialAdapterFactory implements Factory {
  public final AdRequestLoaderFactory adLoaderHolderFactory;
  public final ShowCourierProvider showCourierProvider;
  public final Provider adStatePresenterProvider;

  public BillboardInterstitialAdapterFactory(AdRequestLoaderFactory adLoaderHolderFactory, ShowCourierProvider showCourierProvider,
                                             Provider adStatePresenterProvider) {
    this.adLoaderHolderFactory = adLoaderHolderFactory;
    this.showCourierProvider = showCourierProvider;
    this.adStatePresenterProvider = adStatePresenterProvider;
  }

  @Override
  public final Object get() {
    AdRequestLoader adRequestLoader = (AdRequestLoader) adLoaderHolderFactory.get();
    ShowCourier showCourier = Preconditions.checkNotNullFromComponent(showCourierProvider.billboardComponent.showCourier());
    // Taken through the scoped provider, so this is the same AdStateHolder the other adapters
    // hold.
    AdStateHolder adStateHolder = (AdStateHolder) adStatePresenterProvider.get();
    return new BillboardInterstitialAdapter(adRequestLoader, showCourier, adStateHolder);
  }
}
