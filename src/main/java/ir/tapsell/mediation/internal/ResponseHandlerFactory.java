/*
 * Builds an AdStateHolder around the AdFillCache that the injected provider returns. Each get()
 * makes a new holder, and whether the cache is shared depends on that provider.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class ResponseHandlerFactory implements Factory {

    public final Provider adFillCacheProvider;

    public ResponseHandlerFactory(Provider adFillCacheProvider) {
        this.adFillCacheProvider = adFillCacheProvider;
    }

    @Override
    public Object get() {
        AdFillCache adFillCache = (AdFillCache) adFillCacheProvider.get();
        return new AdStateHolder(adFillCache);
    }
}
