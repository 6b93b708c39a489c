/*
 * Wires the clock graph from a CoreComponent: the context, storage and config providers feed the
 * source, state and config factories, the state and config factories feed the engine factory, and
 * the source and engine feed the TapsellClock factory.
 */
package ir.tapsell.mediation.clock.internal;

import ir.tapsell.mediation.clock.ClockInitializer;
import ir.tapsell.mediation.clock.TapsellClock;
import ir.tapsell.mediation.clock.di.ClockComponent;
import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.dagger.internal.DoubleCheck;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class ClockComponentImpl implements ClockComponent {
    public final Provider<TapsellClock> clockProvider;

    public ClockComponentImpl(CoreComponent coreComponent) {
        ContextProvider contextProvider = new ContextProvider(coreComponent);
        ClockSourceFactory clockSourceFactory = new ClockSourceFactory(contextProvider);

        StorageProvider storageProvider = new StorageProvider(coreComponent);
        ClockStateFactory stateFactory = new ClockStateFactory(storageProvider);

        ConfigProvider configProvider = new ConfigProvider(coreComponent);
        ClockConfigFactory configFactory = new ClockConfigFactory(configProvider);

        ClockEngineFactory engineFactory = new ClockEngineFactory(stateFactory, configFactory);

        TapsellClockFactory tapsellClockFactory = new TapsellClockFactory(
                clockSourceFactory,
                engineFactory
        );
        // Only the final clock is wrapped in DoubleCheck, so clock() and inject() share one lazily
        // built TapsellClock; without the wrapping each call would build a new clock with its own
        // source and engine.
        this.clockProvider = DoubleCheck.provider(tapsellClockFactory);
    }

    @Override
    public TapsellClock clock() {
        return clockProvider.get();
    }

    @Override
    public void inject(ClockInitializer instance) {
        instance.clock = clockProvider.get();
    }
}
