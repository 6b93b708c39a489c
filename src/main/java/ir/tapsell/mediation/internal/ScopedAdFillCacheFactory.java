package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Gives the shared filled-ad cache, which the requests, the ad state and the reports all use.
 */
public final class ScopedAdFillCacheFactory implements Factory {
    public final Provider adFillCacheProvider;

    public ScopedAdFillCacheFactory(Provider adFillCacheProvider) {
        this.adFillCacheProvider = adFillCacheProvider;
    }

    @Override
    public final Object get() {
        // Returns whatever the inner provider gives; the cast throws if that is not an
        // AdFillCache.
        return (AdFillCache) this.adFillCacheProvider.get();
    }
}
