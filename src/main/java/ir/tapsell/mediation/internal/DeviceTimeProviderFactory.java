/*
 * Builds a new DeviceTimeProvider on each get from the clock component's clock and the core
 * component's Context.
 */
package ir.tapsell.mediation.internal;

import android.content.Context;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class DeviceTimeProviderFactory implements Factory {
    public final ClockProvider clockProvider;
    public final Provider contextProvider;

    public DeviceTimeProviderFactory(ClockProvider clockProvider, ContextProvider contextProvider) {
        this.clockProvider = clockProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Goes through the ClockProvider's component field instead of calling its get(), with the
        // same not-null check, so the result is the same.
        return new DeviceTimeProvider(Preconditions.checkNotNullFromComponent(this.clockProvider.clockComponent.clock()), (Context) this.contextProvider.get());
    }
}
