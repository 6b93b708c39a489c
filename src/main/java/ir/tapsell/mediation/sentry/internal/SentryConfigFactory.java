/*
 * Wraps the core component's CoreConfig in a new SentryConfig on each get(). It reads the
 * component through coreConfigProvider's field rather than its get(), and the component caches the
 * result.
 */
package ir.tapsell.mediation.sentry.internal;

import ir.tapsell.mediation.core.internal.CoreConfig;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;

public final class SentryConfigFactory implements Factory {

    public final CoreConfigProvider coreConfigProvider;

    public SentryConfigFactory(CoreConfigProvider coreConfigProvider) {
        this.coreConfigProvider = coreConfigProvider;
    }

    @Override
    public Object get() {
        CoreConfig config = Preconditions.checkNotNullFromComponent(coreConfigProvider.coreComponent.tapsellConfig());
        return new SentryConfig(config);
    }
}
