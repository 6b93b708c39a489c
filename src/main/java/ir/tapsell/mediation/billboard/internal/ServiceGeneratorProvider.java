/*
 * Reads the core component's service generator afresh on each get() and fails through
 * checkNotNullFromComponent on null. In BillboardComponentImpl only the API client factory
 * receives it.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class ServiceGeneratorProvider implements Provider {
  public final CoreComponent coreComponent;

  public ServiceGeneratorProvider(CoreComponent coreComponent) {
    this.coreComponent = coreComponent;
  }

  @Override
  public Object get() {
    return Preconditions.checkNotNullFromComponent(coreComponent.serviceGenerator());
  }
}
