/*
 * Supplies the core component's context on every get(), asking again each time without caching,
 * and fails through checkNotNullFromComponent if that context is null.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class ContextProvider implements Provider {
  public final CoreComponent coreComponent;

  public ContextProvider(CoreComponent coreComponent) {
    this.coreComponent = coreComponent;
  }

  @Override
  public Object get() {
    return Preconditions.checkNotNullFromComponent(coreComponent.context());
  }
}
