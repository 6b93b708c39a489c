package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class ResponseHandlerFactory implements Factory {

    public final Provider networkCacheProvider;

    public ResponseHandlerFactory(Provider networkCacheProvider) {
        this.networkCacheProvider = networkCacheProvider;
    }

    @Override
    public Object get() {
        NetworkCache networkCache = (NetworkCache) networkCacheProvider.get();
        return new AdStateHolder(networkCache);
    }
}
