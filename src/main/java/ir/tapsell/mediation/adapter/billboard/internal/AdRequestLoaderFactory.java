/*
 * Builds a new AdRequestLoader around the billboard ad loader on every get(). It has no scope, so
 * each adapter factory that calls it gets its own loader.
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.billboard.ad.load.AdLoader;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;

public final class AdRequestLoaderFactory implements Factory {
  public final AdLoaderProvider adLoaderProvider;

  public AdRequestLoaderFactory(AdLoaderProvider adLoaderProvider) {
    this.adLoaderProvider = adLoaderProvider;
  }

  @Override
  public final Object get() {
    // Reaches through the provider's component field rather than calling its get(); the null check
    // is the same.
    AdLoader loader = Preconditions.checkNotNullFromComponent(adLoaderProvider.billboardComponent.adLoader());
    return new AdRequestLoader(loader);
  }
}
