package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.unity.UnityGateway;

/**
 * Holds one stateless factory of the Unity gateway; DoubleCheck makes the gateway single.
 */
public abstract class UnityGatewayHolder {
    /**
     * Each get() calls the constructor anew, so a single gateway depends on the wrapping around
     * this factory.
     */
    public static final Factory<UnityGateway> factory = UnityGateway::new;
}
