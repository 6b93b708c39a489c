package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.billboard.ad.load.AvailableAdsHolder;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Assembles a NativeAdDependencies from four sources: available ads, the onboard ads holder, the state
 * notifier and the NativeAdResolver.
 */
public final class NativeAdDependenciesFactory implements Factory {
  public final Provider availableAdsHolderProvider;
  public final Provider adConfigProvider;
  public final AdStateNotifierProvider adStateNotifierProvider;
  public final Provider adEventHandlerProvider;

  /**
   * The parameters take mixed provider types, but the fields keep only Provider, so get() must
   * cast each result back to its concrete type.
   */
  public NativeAdDependenciesFactory(AvailableAdsHolderProvider availableAdsHolderProvider, Factory adConfigProvider,
                                     AdStateNotifierProvider adStateNotifierProvider, Provider adEventHandlerProvider) {
    this.availableAdsHolderProvider = availableAdsHolderProvider;
    this.adConfigProvider = adConfigProvider;
    this.adStateNotifierProvider = adStateNotifierProvider;
    this.adEventHandlerProvider = adEventHandlerProvider;
  }

  @Override
  public final Object get() {
    AvailableAdsHolder holder = (AvailableAdsHolder) availableAdsHolderProvider.get();
    // Despite the adConfigProvider name, this provider yields the BillboardOnboardAdsHolder; any
    // other object throws ClassCastException here.
    BillboardOnboardAdsHolder onboardAdsHolder = (BillboardOnboardAdsHolder) adConfigProvider.get();
    AdStateNotifier notifier = Preconditions.checkNotNullFromComponent(adStateNotifierProvider.billboardComponent.adStateNotifier());
    // The component passes a DoubleCheck over NativeAdResolverFactory, so every NativeAdDependencies gets
    // the same NativeAdResolver.
    NativeAdResolver nativeAdResolver = (NativeAdResolver) adEventHandlerProvider.get();
    return new NativeAdDependencies(holder, onboardAdsHolder, notifier, nativeAdResolver);
  }
}
