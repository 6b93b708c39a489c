/*
 * Returns the core component's Context on each get(). The not-null check makes a missing context
 * fail at injection time rather than later.
 */
package ir.tapsell.mediation.sentry.internal;

import android.content.Context;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class ContextProvider implements Provider {

    public final CoreComponent coreComponent;

    public ContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
    }

    @Override
    public Object get() {
        return Preconditions.<Context>checkNotNullFromComponent(coreComponent.context());
    }
}
