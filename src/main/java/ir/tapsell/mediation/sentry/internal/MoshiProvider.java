/*
 * Supplies the core component's TapsellMoshi to SentryReporterFactory, failing at once on null.
 * The reporter is cached, so this is normally asked only once per component.
 */
package ir.tapsell.mediation.sentry.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.core.moshi.TapsellMoshi;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class MoshiProvider implements Provider {

    public final CoreComponent coreComponent;

    public MoshiProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
    }

    @Override
    public Object get() {
        return Preconditions.<TapsellMoshi>checkNotNullFromComponent(coreComponent.tapsellMoshi());
    }
}
