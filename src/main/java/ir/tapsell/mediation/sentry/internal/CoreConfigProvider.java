/*
 * Exposes the core component's CoreConfig, fetched anew on every get() and checked to be non-null.
 * SentryConfigFactory calls the same component method directly instead of calling this get().
 */
package ir.tapsell.mediation.sentry.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.core.internal.CoreConfig;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class CoreConfigProvider implements Provider {

    public final CoreComponent coreComponent;

    public CoreConfigProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
    }

    @Override
    public Object get() {
        return Preconditions.<CoreConfig>checkNotNullFromComponent(coreComponent.tapsellConfig());
    }
}
