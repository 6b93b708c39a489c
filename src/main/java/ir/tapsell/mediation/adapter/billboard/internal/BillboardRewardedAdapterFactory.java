package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.billboard.ad.ShowCourier;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Builds the BillboardRewardedAdapter, pairing a fresh AdRequestLoader with the component's
 * ShowCourier and the shared AdStateHolder.
 */
public final class BillboardRewardedAdapterFactory implements Factory {
  public final AdRequestLoaderFactory adLoaderHolderFactory;
  public final ShowCourierProvider showCourierProvider;
  public final Provider adStatePresenterProvider;

  public BillboardRewardedAdapterFactory(AdRequestLoaderFactory adLoaderHolderFactory, ShowCourierProvider showCourierProvider,
                                         Provider adStatePresenterProvider) {
    this.adLoaderHolderFactory = adLoaderHolderFactory;
    this.showCourierProvider = showCourierProvider;
    this.adStatePresenterProvider = adStatePresenterProvider;
  }

  @Override
  public final Object get() {
    AdRequestLoader adRequestLoader = (AdRequestLoader) adLoaderHolderFactory.get();
    // The courier is read straight from the component; a null showCourier() fails here, not later
    // during show.
    ShowCourier showCourier = Preconditions.checkNotNullFromComponent(showCourierProvider.billboardComponent.showCourier());
    AdStateHolder adStateHolder = (AdStateHolder) adStatePresenterProvider.get();
    return new BillboardRewardedAdapter(adRequestLoader, showCourier, adStateHolder);
  }
}
