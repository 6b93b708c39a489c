/*
 * Builds a BillboardBannerAdapter from a new AdRequestLoader, the billboard show courier and the
 * shared AdStateHolder. The component wraps this factory in DoubleCheck, so get() yields one
 * banner adapter per component.
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.billboard.ad.ShowCourier;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class BillboardBannerAdapterFactory implements Factory {
  public final AdRequestLoaderFactory adRequestLoaderFactory;
  public final ShowCourierProvider showCourierProvider;
  public final Provider adStateHolderProvider;

  public BillboardBannerAdapterFactory(AdRequestLoaderFactory adRequestLoaderFactory, ShowCourierProvider showCourierProvider,
                                       Provider adStateHolderProvider) {
    this.adRequestLoaderFactory = adRequestLoaderFactory;
    this.showCourierProvider = showCourierProvider;
    this.adStateHolderProvider = adStateHolderProvider;
  }

  @Override
  public final Object get() {
    AdRequestLoader adRequestLoader = (AdRequestLoader) adRequestLoaderFactory.get();
    // The courier is read straight from the provider's billboardComponent field, bypassing
    // ShowCourierProvider.get(); the null check is the same.
    ShowCourier showCourier = Preconditions.checkNotNullFromComponent(showCourierProvider.billboardComponent.showCourier());
    // Casts the scoped holder; with the component's wiring it is the same AdStateHolder the other
    // adapters receive.
    AdStateHolder adStateHolder = (AdStateHolder) adStateHolderProvider.get();
    return new BillboardBannerAdapter(adRequestLoader, showCourier, adStateHolder);
  }
}
