package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Builds a new AdapterProvider on each call; the component wraps this factory in DoubleCheck so
 * one registry is shared.
 */
public final class AdapterProviderFactory implements Factory {
    /**
     * Raw provider type; the cast in get() is its only type check.
     */
    public final Provider mediatorLifecycleProvider;

    public AdapterProviderFactory(Provider mediatorLifecycleProvider) {
        this.mediatorLifecycleProvider = mediatorLifecycleProvider;
    }

    @Override
    public final Object get() {
        // The cast assumes the provider yields a MediatorLifecycle; any other type throws
        // ClassCastException here.
        return new AdapterProvider((MediatorLifecycle) this.mediatorLifecycleProvider.get());
    }
}
