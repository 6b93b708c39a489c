/*
 * Passes the core component's GoogleServicesHelper to SentryServicesFactory. It queries the
 * component on every call, fails on null, and keeps no state beyond the component reference.
 */
package ir.tapsell.mediation.sentry.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.core.utils.GoogleServicesHelper;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class GoogleServicesProvider implements Provider {

    public final CoreComponent coreComponent;

    public GoogleServicesProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
    }

    @Override
    public Object get() {
        return Preconditions.<GoogleServicesHelper>checkNotNullFromComponent(coreComponent.googleServicesHelper());
    }
}
