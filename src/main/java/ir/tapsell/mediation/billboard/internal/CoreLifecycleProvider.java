/*
 * Adapts the core component's coreLifecycle() to the Provider interface. Each get() re-reads it
 * without caching and rejects null; only the config provider factory uses it.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class CoreLifecycleProvider implements Provider {
  public final CoreComponent coreComponent;

  public CoreLifecycleProvider(CoreComponent coreComponent) {
    this.coreComponent = coreComponent;
  }

  @Override
  public Object get() {
    return Preconditions.checkNotNullFromComponent(coreComponent.coreLifecycle());
  }
}
