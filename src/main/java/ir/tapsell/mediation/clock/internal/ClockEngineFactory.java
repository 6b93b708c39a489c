/*
 * Combines a ClockState and a ClockConfig into a new ClockEngine on each call.
 */
package ir.tapsell.mediation.clock.internal;

import ir.tapsell.mediation.clock.ClockConfig;
import ir.tapsell.mediation.di.dagger.internal.Factory;

public final class ClockEngineFactory implements Factory {
    public final ClockStateFactory stateFactory;
    public final ClockConfigFactory configFactory;

    public ClockEngineFactory(
            ClockStateFactory stateFactory,
            ClockConfigFactory configFactory
    ) {
        this.stateFactory = stateFactory;
        this.configFactory = configFactory;
    }

    @Override
    public Object get() {
        // The cast is needed because ClockStateFactory.get() is declared to return Object; the
        // config needs no cast since ClockConfigFactory.get() returns ClockConfig.
        ClockState state = (ClockState) stateFactory.get();
        ClockConfig config = configFactory.get();

        return new ClockEngine(state, config);
    }
}
