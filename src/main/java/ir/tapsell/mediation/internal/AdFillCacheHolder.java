package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;

/**
 * Holds one stateless factory of the filled-ad cache; DoubleCheck makes the cache single.
 */
public abstract class AdFillCacheHolder {
    /**
     * AdFillCache::new returns a new, empty cache on every get().
     */
    public static final Factory<AdFillCache> factory = AdFillCache::new;
}
