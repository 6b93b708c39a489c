/*
 * Supplies the core component's OkHttp client on every get(), uncached and checked for null.
 * BillboardComponentImpl gives it only to the image loader factory.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class OkHttpClientProvider implements Provider {
  public final CoreComponent coreComponent;

  public OkHttpClientProvider(CoreComponent coreComponent) {
    this.coreComponent = coreComponent;
  }

  @Override
  public Object get() {
    return Preconditions.checkNotNullFromComponent(coreComponent.okhttpClient());
  }
}
