/*
 * Returns the core component's ApplicationInfoHelper on every get(). It fails instead of returning
 * null when the component supplies none, and it neither creates nor caches an instance.
 */
package ir.tapsell.mediation.sentry.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.core.utils.ApplicationInfoHelper;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class ApplicationInfoProvider implements Provider {

    public final CoreComponent coreComponent;

    public ApplicationInfoProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
    }

    @Override
    public Object get() {
        return Preconditions.<ApplicationInfoHelper>checkNotNullFromComponent(coreComponent.applicationInfoHelper());
    }
}
