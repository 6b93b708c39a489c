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
  /**
   * The fields are typed as plain Provider even where a narrower type was passed in, so get()
   * casts every result.
   */
  public final Provider availableAdsHolderProvider;
  public final Provider onboardAdsHolderProvider;
  public final AdStateNotifierProvider adStateNotifierProvider;
  public final Provider nativeAdResolverProvider;

  /**
   * The parameters take mixed provider types, but the fields keep only Provider, so get() must
   * cast each result back to its concrete type.
   */
  public NativeAdDependenciesFactory(AvailableAdsHolderProvider availableAdsHolderProvider, Factory onboardAdsHolderProvider,
                                     AdStateNotifierProvider adStateNotifierProvider, Provider nativeAdResolverProvider) {
    this.availableAdsHolderProvider = availableAdsHolderProvider;
    this.onboardAdsHolderProvider = onboardAdsHolderProvider;
    this.adStateNotifierProvider = adStateNotifierProvider;
    this.nativeAdResolverProvider = nativeAdResolverProvider;
  }

  @Override
  public final Object get() {
    // availableAdsHolderProvider is declared as Provider, so its Object result is cast to
    // AvailableAdsHolder.
    AvailableAdsHolder holder = (AvailableAdsHolder) availableAdsHolderProvider.get();
    // This provider yields the BillboardOnboardAdsHolder; any other object throws
    // ClassCastException here.
    BillboardOnboardAdsHolder onboardAdsHolder = (BillboardOnboardAdsHolder) onboardAdsHolderProvider.get();
    // Unlike the other three, the notifier is read straight from the billboard component, and a
    // null value throws here.
    AdStateNotifier notifier = Preconditions.checkNotNullFromComponent(adStateNotifierProvider.billboardComponent.adStateNotifier());
    // The component passes a DoubleCheck over NativeAdResolverFactory, so every NativeAdDependencies gets
    // the same NativeAdResolver.
    NativeAdResolver nativeAdResolver = (NativeAdResolver) nativeAdResolverProvider.get();
    // Arguments follow the constructor's order: ads holder, onboard holder, notifier, resolver.
    return new NativeAdDependencies(holder, onboardAdsHolder, notifier, nativeAdResolver);
  }
}
