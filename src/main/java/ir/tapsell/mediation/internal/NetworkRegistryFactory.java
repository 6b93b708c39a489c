package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Gives the shared filled-ad cache, which the requests, the ad state and the reports all use.
 */
public final class NetworkRegistryFactory implements Factory {
    public final Provider networkCacheProvider;

    public NetworkRegistryFactory(Provider networkCacheProvider) {
        this.networkCacheProvider = networkCacheProvider;
    }

    @Override
    public final Object get() {
        return (NetworkCache) this.networkCacheProvider.get();
    }
}
