/*
 * Hands out the billboard component's ad state notifier, null-checked, on every get(). The
 * AdStateHolder and NativeAdDependencies factories read its billboardComponent field instead of
 * calling get().
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.billboard.di.BillboardComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class AdStateNotifierProvider implements Provider {
  public final BillboardComponent billboardComponent;

  public AdStateNotifierProvider(BillboardComponent billboardComponent) {
    this.billboardComponent = billboardComponent;
  }

  @Override
  public final Object get() {
    return Preconditions.checkNotNullFromComponent(billboardComponent.adStateNotifier());
  }
}
