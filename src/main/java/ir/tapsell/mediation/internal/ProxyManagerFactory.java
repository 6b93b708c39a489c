/*
 * Each get wraps the config the provider returns in a new ProxyManager; as that manager reads
 * proxies on every access, each instance follows the config's current list.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.internal.CoreConfig;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Builds the proxy manager over the core config.
 */
public final class ProxyManagerFactory implements Factory {
    public final Provider coreConfigProvider;

    public ProxyManagerFactory(Provider coreConfigProvider) {
        this.coreConfigProvider = coreConfigProvider;
    }

    @Override
    public final Object get() {
        return new ProxyManager((CoreConfig) this.coreConfigProvider.get());
    }
}
