/*
 * Returns a new MediatorLifecycle on each get; sharing comes from DoubleCheck.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;

public final class MediatorLifecycleFactory implements Factory {
    @Override
    public final Object get() {
        return new MediatorLifecycle();
    }
}
