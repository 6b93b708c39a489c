package ir.tapsell.mediation.internal;

import android.content.Context;

import ir.tapsell.mediation.clock.TapsellClock;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Builds a DeviceTimeProvider from the clock and the Context.
 */
public final class ClockContextFactory implements Factory {
    public final ClockComponentProvider clockComponentProvider;
    public final Provider contextProvider;

    public ClockContextFactory(ClockComponentProvider clockComponentProvider, ContextProvider contextProvider) {
        this.clockComponentProvider = clockComponentProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Reads the clock straight from the wrapped ClockComponent, not through get(); a null
        // clock still throws.
        return new DeviceTimeProvider((TapsellClock) Preconditions.checkNotNullFromComponent(this.clockComponentProvider.clockComponent.clock()), (Context) this.contextProvider.get());
    }
}
