/*
 * Builds a new UnityCommunicator on each get from the Unity gateway and the Moshi instance. In the
 * component the gateway provider is scoped and this factory is wrapped in DoubleCheck, so one
 * communicator uses the shared gateway.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.moshi.TapsellMoshi;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;
import ir.tapsell.mediation.unity.UnityGateway;

public final class UnityCommunicatorFactory implements Factory {
    public final Provider unityGatewayProvider;
    public final Provider moshiProvider;

    /**
     * Takes MoshiProvider specifically but stores it as a Provider; get() casts the result to
     * TapsellMoshi.
     */
    public UnityCommunicatorFactory(Provider unityGatewayProvider, MoshiProvider moshiProvider) {
        this.unityGatewayProvider = unityGatewayProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public final Object get() {
        return new UnityCommunicator((UnityGateway) this.unityGatewayProvider.get(), (TapsellMoshi) this.moshiProvider.get());
    }
}
