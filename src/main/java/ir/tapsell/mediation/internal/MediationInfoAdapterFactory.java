/*
 * Makes a new MediationInfoAdapter on each get; it takes no inputs.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.adnetwork.adapter.MediationInfoAdapter;
import ir.tapsell.mediation.di.dagger.internal.Factory;

public final class MediationInfoAdapterFactory implements Factory {
    @Override
    public final Object get() {
        return new MediationInfoAdapter();
    }
}
