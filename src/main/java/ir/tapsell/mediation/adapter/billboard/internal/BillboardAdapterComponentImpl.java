/*
 * Wires the billboard adapter's object graph once, in its constructor, from the core, mediator and
 * billboard components plus a given onboard ads holder. Plain providers pull single objects from
 * the parent components. DoubleCheck wraps the state holder, the native resolver, the four ad
 * adapters and the Unity communicator, so each is built lazily on its first get() and then reused.
 * The ad request loader and native dependencies stay unscoped, so every consumer gets a new one.
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.billboard.di.BillboardComponent;
import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.MediatorComponent;
import ir.tapsell.mediation.di.dagger.internal.DoubleCheck;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.InstanceFactory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class BillboardAdapterComponentImpl implements BillboardAdapterComponent {
  public final BillboardOnboardAdsHolder onboardAdsHolder;
  public final BillboardComponent billboardComponent;
  public final CoreComponent coreComponent;
  public final AdRequestLoaderFactory adRequestLoaderFactory;
  public final ShowCourierProvider showCourierProvider;
  public final AdStateNotifierProvider adStateNotifierProvider;
  public final Factory onboardAdsHolderFactory;
  public final Provider adStateHolderProvider;
  public final Provider rewardedAdapterProvider;
  public final Provider interstitialAdapterProvider;
  public final Provider bannerAdapterProvider;
  public final AvailableAdsHolderProvider availableAdsHolderProvider;
  public final Provider nativeAdResolverProvider;
  public final Provider nativeAdapterProvider;
  public final Provider unityCommunicatorProvider;

  public BillboardAdapterComponentImpl(CoreComponent coreComponent, MediatorComponent mediatorComponent, BillboardComponent billboardComponent, BillboardOnboardAdsHolder onboardAdsHolder) {
    this.coreComponent = coreComponent;
    this.billboardComponent = billboardComponent;
    this.onboardAdsHolder = onboardAdsHolder;
    // Only feeds adRequestLoaderFactory, so it stays a local.
    AdLoaderProvider adLoaderProvider = new AdLoaderProvider(billboardComponent);
    this.adRequestLoaderFactory = new AdRequestLoaderFactory(adLoaderProvider);
    this.showCourierProvider = new ShowCourierProvider(billboardComponent);
    this.adStateNotifierProvider = new AdStateNotifierProvider(billboardComponent);
    // Wraps the given onboardAdsHolder so every consumer receives that exact instance.
    this.onboardAdsHolderFactory = InstanceFactory.create(onboardAdsHolder);
    // Built before the adapter factories below because they capture this field's current value.
    // Assigning it later would hand them null.
    this.adStateHolderProvider = DoubleCheck.provider(new AdStateHolderFactory(adStateNotifierProvider, onboardAdsHolderFactory));
    // The rewarded, interstitial and banner adapters share one AdStateHolder through
    // adStateHolderProvider, but each gets a fresh AdRequestLoader from the unscoped factory.
    this.rewardedAdapterProvider = DoubleCheck.provider(new BillboardRewardedAdapterFactory(adRequestLoaderFactory, showCourierProvider, adStateHolderProvider));
    this.interstitialAdapterProvider = DoubleCheck.provider(new BillboardInterstitialAdapterFactory(adRequestLoaderFactory, showCourierProvider, adStateHolderProvider));
    this.bannerAdapterProvider = DoubleCheck.provider(new BillboardBannerAdapterFactory(adRequestLoaderFactory, showCourierProvider, adStateHolderProvider));
    this.availableAdsHolderProvider = new AvailableAdsHolderProvider(billboardComponent);
    // Scoping this makes every NativeAdDependencies share one NativeAdResolver.
    this.nativeAdResolverProvider = DoubleCheck.provider(NativeAdResolverModule.nativeAdResolverFactory);
    // Left unscoped; the DoubleCheck on nativeAdapterProvider already builds it only once.
    NativeAdDependenciesFactory nativeAdDependenciesFactory = new NativeAdDependenciesFactory(availableAdsHolderProvider, onboardAdsHolderFactory, adStateNotifierProvider, nativeAdResolverProvider);
    this.nativeAdapterProvider = DoubleCheck.provider(new BillboardNativeAdapterFactory(nativeAdDependenciesFactory, adStateHolderProvider, adRequestLoaderFactory));
    // The Unity gateway and Moshi providers come from the mediator and core components and only
    // serve the communicator factory.
    UnityGatewayProvider unityGatewayProvider = new UnityGatewayProvider(mediatorComponent);
    TapsellMoshiProvider tapsellMoshiProvider = new TapsellMoshiProvider(coreComponent);
    // DoubleCheck makes the communicator a single lazily built instance per component.
    this.unityCommunicatorProvider = DoubleCheck.provider(new BillboardUnityCommunicatorFactory(unityGatewayProvider, tapsellMoshiProvider));
  }
}
