/*
 * Creates a BillboardUnityCommunicator from the mediator's Unity gateway and the core component's
 * TapsellMoshi. Both are fetched through the providers' component fields, each null-checked. The
 * component scopes the result with DoubleCheck, so one communicator is shared.
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.core.moshi.TapsellMoshi;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.unity.UnityGateway;

public final class BillboardUnityCommunicatorFactory implements Factory {
  public final UnityGatewayProvider unityGatewayProvider;
  public final TapsellMoshiProvider tapsellMoshiProvider;

  public BillboardUnityCommunicatorFactory(UnityGatewayProvider unityGatewayProvider,
                                           TapsellMoshiProvider tapsellMoshiProvider) {
    this.unityGatewayProvider = unityGatewayProvider;
    this.tapsellMoshiProvider = tapsellMoshiProvider;
  }

  @Override
  public final Object get() {
    UnityGateway gateway = Preconditions.checkNotNullFromComponent(unityGatewayProvider.mediatorComponent.unityGateway());
    // A null from either component stops construction before the communicator exists.
    TapsellMoshi moshi = Preconditions.checkNotNullFromComponent(tapsellMoshiProvider.coreComponent.tapsellMoshi());
    return new BillboardUnityCommunicator(gateway, moshi);
  }
}
