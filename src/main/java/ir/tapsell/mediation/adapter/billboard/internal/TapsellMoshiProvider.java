/*
 * Supplies the core component's TapsellMoshi, null-checked, on every get();
 * BillboardUnityCommunicatorFactory reads its coreComponent field directly rather than calling
 * get().
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class TapsellMoshiProvider implements Provider {
  public final CoreComponent coreComponent;

  public TapsellMoshiProvider(CoreComponent coreComponent) {
    this.coreComponent = coreComponent;
  }

  @Override
  public final Object get() {
    return Preconditions.checkNotNullFromComponent(coreComponent.tapsellMoshi());
  }
}
