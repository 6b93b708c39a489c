/*
 * Supplies the billboard component's ad loader on each get(), with no caching here;
 * AdRequestLoaderFactory reads its billboardComponent field directly instead of calling get().
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.billboard.di.BillboardComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class AdLoaderProvider implements Provider {
  public final BillboardComponent billboardComponent;

  public AdLoaderProvider(BillboardComponent billboardComponent) {
    this.billboardComponent = billboardComponent;
  }

  @Override
  public final Object get() {
    // A null from adLoader() fails here instead of reaching callers.
    return Preconditions.checkNotNullFromComponent(billboardComponent.adLoader());
  }
}
