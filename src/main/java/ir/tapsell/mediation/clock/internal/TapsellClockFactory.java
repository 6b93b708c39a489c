/*
 * Assembles a TapsellClock from a ClockSource and a ClockEngine; in ClockComponentImpl it is the
 * factory that DoubleCheck wraps.
 */
package ir.tapsell.mediation.clock.internal;

import ir.tapsell.mediation.clock.TapsellClock;
import ir.tapsell.mediation.di.dagger.internal.Factory;

public final class TapsellClockFactory implements Factory {
    public final ClockSourceFactory clockSourceFactory;
    public final ClockEngineFactory engineFactory;

    public TapsellClockFactory(
            ClockSourceFactory clockSourceFactory,
            ClockEngineFactory engineFactory
    ) {
        this.clockSourceFactory = clockSourceFactory;
        this.engineFactory = engineFactory;
    }

    @Override
    public Object get() {
        // The source is requested before the engine, and the engine factory in turn builds a new
        // ClockState and ClockConfig, so each call yields fresh objects all the way down.
        return new TapsellClock(
                (ClockSource) clockSourceFactory.get(),
                (ClockEngine) engineFactory.get()
        );
    }
}
