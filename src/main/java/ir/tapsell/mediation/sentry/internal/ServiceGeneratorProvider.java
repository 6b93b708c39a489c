/*
 * Supplies the core component's ServiceGenerator to SentryReporterFactory, checked to be non-null.
 * It is queried on each get(), and because the reporter is cached, normally once per component.
 */
package ir.tapsell.mediation.sentry.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.core.network.ServiceGenerator;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class ServiceGeneratorProvider implements Provider {

    public final CoreComponent coreComponent;

    public ServiceGeneratorProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
    }

    @Override
    public Object get() {
        return Preconditions.<ServiceGenerator>checkNotNullFromComponent(coreComponent.serviceGenerator());
    }
}
