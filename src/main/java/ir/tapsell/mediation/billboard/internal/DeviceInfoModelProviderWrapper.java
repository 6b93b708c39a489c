/*
 * Exposes the core component's device info model provider, re-reading it on each get() and
 * rejecting null through checkNotNullFromComponent. BillboardComponentImpl passes it only to the
 * API client factory.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class DeviceInfoModelProviderWrapper implements Provider {
  public final CoreComponent coreComponent;

  public DeviceInfoModelProviderWrapper(CoreComponent coreComponent) {
    this.coreComponent = coreComponent;
  }

  @Override
  public Object get() {
    return Preconditions.checkNotNullFromComponent(coreComponent.deviceInfoModelProvider());
  }
}
