/*
 * Supplies the mediator component's Unity gateway, null-checked, per get().
 * BillboardUnityCommunicatorFactory reaches through its mediatorComponent field instead, so both
 * paths query the component fresh.
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.di.MediatorComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class UnityGatewayProvider implements Provider {
  public final MediatorComponent mediatorComponent;

  public UnityGatewayProvider(MediatorComponent mediatorComponent) {
    this.mediatorComponent = mediatorComponent;
  }

  @Override
  public final Object get() {
    return Preconditions.checkNotNullFromComponent(mediatorComponent.unityGateway());
  }
}
