/*
 * Each call to get takes the provider's current value, casts it to AdFillCache and wraps it in a
 * new AdStateHolder, caching no holder. A provider bound to another type throws
 * ClassCastException.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Builds the ad state over the shared filled-ad cache.
 */
public final class AdStateHolderFactory implements Factory {
    public final Provider adFillCacheProvider;

    public AdStateHolderFactory(Provider adFillCacheProvider) {
        this.adFillCacheProvider = adFillCacheProvider;
    }

    @Override
    public final Object get() {
        return new AdStateHolder((AdFillCache) this.adFillCacheProvider.get());
    }
}
