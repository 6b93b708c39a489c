package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Builds the BillboardNativeAdapter, mixing a fresh NativeAdDependencies and AdRequestLoader with the
 * shared AdStateHolder.
 */
public final class BillboardNativeAdapterFactory implements Factory {
  /**
   * Unlike the other billboard adapter factories, this one takes no ShowCourier.
   */
  public final NativeAdDependenciesFactory nativeAdDependenciesFactory;
  public final Provider adStateHolderProvider;
  public final AdRequestLoaderFactory adRequestLoaderFactory;

  /**
   * The parameter order differs from the other adapter factories: dependencies first, loader last.
   */
  public BillboardNativeAdapterFactory(NativeAdDependenciesFactory nativeAdDependenciesFactory, Provider adStateHolderProvider,
                                       AdRequestLoaderFactory adRequestLoaderFactory) {
    this.nativeAdDependenciesFactory = nativeAdDependenciesFactory;
    this.adStateHolderProvider = adStateHolderProvider;
    this.adRequestLoaderFactory = adRequestLoaderFactory;
  }

  @Override
  public final Object get() {
    // nativeAdDependenciesFactory is not scoped, so each get() builds a new NativeAdDependencies;
    // only the DoubleCheck around this factory limits it to one.
    NativeAdDependencies nativeAdDependencies = (NativeAdDependencies) nativeAdDependenciesFactory.get();
    // adStateHolderProvider is a plain Provider, so its result is cast; any other type throws
    // ClassCastException.
    AdStateHolder adStateHolder = (AdStateHolder) adStateHolderProvider.get();
    // This field is an AdRequestLoaderFactory, so the cast to AdRequestLoader matches what it
    // returns.
    AdRequestLoader adRequestLoader = (AdRequestLoader) adRequestLoaderFactory.get();
    // Arguments follow BillboardNativeAdapter's constructor order: dependencies, state holder,
    // loader.
    return new BillboardNativeAdapter(nativeAdDependencies, adStateHolder, adRequestLoader);
  }
}
