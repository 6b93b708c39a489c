package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.billboard.di.BillboardComponent;
import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.MediatorComponent;
import ir.tapsell.mediation.di.dagger.internal.DoubleCheck;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.InstanceFactory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Wires the billboard adapter graph once; the DoubleCheck-wrapped providers each hand out one
 * lazily built instance for this component's lifetime.
 */
public final class BillboardAdapterComponentImpl implements BillboardAdapterComponent {
  public final BillboardOnboardAdsHolder adConfig;
  public final BillboardComponent billboardComponent;
  public final CoreComponent coreComponent;
  public final AdRequestLoaderFactory adLoaderHolderFactory;
  public final ShowCourierProvider showCourierProvider;
  public final AdStateNotifierProvider adStateNotifierProvider;
  public final Factory adConfigFactory;
  public final Provider adStatePresenterProvider;
  public final Provider showAdPresenterProvider;
  public final Provider adShowHandlerProvider;
  public final Provider adShowControllerProvider;
  public final AvailableAdsHolderProvider availableAdsHolderProvider;
  public final Provider bindTapsellAdDataDtoNativeHandler;
  public final Provider adControllerProvider;
  public final Provider unityJsonBridgeProvider;

  public BillboardAdapterComponentImpl(CoreComponent coreComponent, MediatorComponent mediatorComponent, BillboardComponent billboardComponent, BillboardOnboardAdsHolder adConfig) {
    this.coreComponent = coreComponent;
    this.billboardComponent = billboardComponent;
    this.adConfig = adConfig;
    // Providers must be built before the factories that take them, so the order of these
    // statements follows the dependency order.
    AdLoaderProvider adLoaderProvider = new AdLoaderProvider(billboardComponent);
    this.adLoaderHolderFactory = new AdRequestLoaderFactory(adLoaderProvider);
    this.showCourierProvider = new ShowCourierProvider(billboardComponent);
    this.adStateNotifierProvider = new AdStateNotifierProvider(billboardComponent);
    // Wraps the given adConfig so every consumer receives that exact instance.
    this.adConfigFactory = InstanceFactory.create(adConfig);
    // The shared AdStateHolder is scoped, so the native, rewarded, interstitial and banner
    // adapters all hold the same one.
    this.adStatePresenterProvider = DoubleCheck.provider(new AdStateHolderFactory(adStateNotifierProvider, adConfigFactory));
    // Each adapter type is scoped separately; they share the state holder but each gets its own
    // AdRequestLoader.
    this.showAdPresenterProvider = DoubleCheck.provider(new BillboardRewardedAdapterFactory(adLoaderHolderFactory, showCourierProvider, adStatePresenterProvider));
    this.adShowHandlerProvider = DoubleCheck.provider(new BillboardInterstitialAdapterFactory(adLoaderHolderFactory, showCourierProvider, adStatePresenterProvider));
    this.adShowControllerProvider = DoubleCheck.provider(new BillboardBannerAdapterFactory(adLoaderHolderFactory, showCourierProvider, adStatePresenterProvider));
    this.availableAdsHolderProvider = new AvailableAdsHolderProvider(billboardComponent);
    // Scoping this makes every NativeAdDependencies share one NativeAdResolver.
    this.bindTapsellAdDataDtoNativeHandler = DoubleCheck.provider(NativeAdResolverModule.nativeAdResolverFactory);
    // Left unscoped; the DoubleCheck on adControllerProvider already builds it only once.
    NativeAdDependenciesFactory loaderHolderFactory = new NativeAdDependenciesFactory(availableAdsHolderProvider, adConfigFactory, adStateNotifierProvider, bindTapsellAdDataDtoNativeHandler);
    this.adControllerProvider = DoubleCheck.provider(new BillboardNativeAdapterFactory(loaderHolderFactory, adStatePresenterProvider, adLoaderHolderFactory));
    UnityGatewayProvider unityGatewayProvider = new UnityGatewayProvider(mediatorComponent);
    TapsellMoshiProvider tapsellMoshiProvider = new TapsellMoshiProvider(coreComponent);
    // Nothing from the billboard component is used here; the communicator depends only on the
    // mediator and core components.
    this.unityJsonBridgeProvider = DoubleCheck.provider(new BillboardUnityCommunicatorFactory(unityGatewayProvider, tapsellMoshiProvider));
  }
}
