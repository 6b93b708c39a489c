/*
 * Each get returns a new ClockCourier; all of them read the same time-since-boot clock, so
 * latencies measured across instances stay comparable.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Makes the clock the requests measure their latencies by.
 */
public final class ClockCourierFactory implements Factory {
    public final Provider contextProvider;

    public ClockCourierFactory(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new ClockCourier();
    }
}
