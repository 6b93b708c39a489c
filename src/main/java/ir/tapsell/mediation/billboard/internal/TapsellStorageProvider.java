/*
 * Supplies the core component's storage each time get() runs, uncached and null-checked. The
 * billboard config, callback reporter and event store factories take it.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class TapsellStorageProvider implements Provider {
  public final CoreComponent coreComponent;

  public TapsellStorageProvider(CoreComponent coreComponent) {
    this.coreComponent = coreComponent;
  }

  @Override
  public Object get() {
    return Preconditions.checkNotNullFromComponent(coreComponent.tapsellStorage());
  }
}
