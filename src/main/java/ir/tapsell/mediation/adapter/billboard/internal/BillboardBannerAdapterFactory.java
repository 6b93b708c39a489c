package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.billboard.ad.ShowCourier;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Builds the BillboardBannerAdapter with the same wiring as the rewarded and interstitial
 * factories; only the adapter class differs.
 */
public final class BillboardBannerAdapterFactory implements Factory {
  public final AdRequestLoaderFactory adLoaderHolderFactory;
  public final ShowCourierProvider showCourierProvider;
  public final Provider adStatePresenterProvider;

  public BillboardBannerAdapterFactory(AdRequestLoaderFactory adLoaderHolderFactory, ShowCourierProvider showCourierProvider,
                                       Provider adStatePresenterProvider) {
    this.adLoaderHolderFactory = adLoaderHolderFactory;
    this.showCourierProvider = showCourierProvider;
    this.adStatePresenterProvider = adStatePresenterProvider;
  }

  @Override
  public final Object get() {
    AdRequestLoader adRequestLoader = (AdRequestLoader) adLoaderHolderFactory.get();
    // The courier is read from the component each call; a null result stops construction.
    ShowCourier showCourier = Preconditions.checkNotNullFromComponent(showCourierProvider.billboardComponent.showCourier());
    AdStateHolder adStateHolder = (AdStateHolder) adStatePresenterProvider.get();
    return new BillboardBannerAdapter(adRequestLoader, showCourier, adStateHolder);
  }
}
