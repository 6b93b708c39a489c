package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Builds the BillboardNativeAdapter, mixing a fresh NativeAdDependencies and AdRequestLoader with the
 * shared AdStateHolder.
 */
public final class BillboardNativeAdapterFactory implements Factory {
  public final NativeAdDependenciesFactory loaderHolderFactory;
  public final Provider adStatePresenterProvider;
  public final AdRequestLoaderFactory adLoaderHolderFactory;

  public BillboardNativeAdapterFactory(NativeAdDependenciesFactory loaderHolderFactory, Provider adStatePresenterProvider,
                                       AdRequestLoaderFactory adLoaderHolderFactory) {
    this.loaderHolderFactory = loaderHolderFactory;
    this.adStatePresenterProvider = adStatePresenterProvider;
    this.adLoaderHolderFactory = adLoaderHolderFactory;
  }

  @Override
  public final Object get() {
    // loaderHolderFactory is not scoped, so each get() builds a new NativeAdDependencies; only the
    // DoubleCheck around this factory limits it to one.
    NativeAdDependencies adLoaderHolder = (NativeAdDependencies) loaderHolderFactory.get();
    AdStateHolder adStateHolder = (AdStateHolder) adStatePresenterProvider.get();
    // Despite its name, this field is an AdRequestLoaderFactory, so the cast to AdRequestLoader
    // matches what it returns.
    AdRequestLoader adRequestLoader = (AdRequestLoader) adLoaderHolderFactory.get();
    return new BillboardNativeAdapter(adLoaderHolder, adStateHolder, adRequestLoader);
  }
}
