/*
 * Lets the graph get the sentry component's sentry(). Each get calls it again, and Dagger's
 * not-null check throws on a null result instead of passing it on.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;
import ir.tapsell.mediation.sentry.di.SentryComponent;

public final class SentryProvider implements Provider {
    public final SentryComponent sentryComponent;

    public SentryProvider(SentryComponent sentryComponent) {
        this.sentryComponent = sentryComponent;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNullFromComponent(this.sentryComponent.sentry());
    }
}
