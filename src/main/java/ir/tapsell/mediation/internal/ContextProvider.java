/*
 * Lets the graph get the Android Context held by the core component. Each get asks again and fails
 * through Dagger's not-null check on null.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class ContextProvider implements Provider {
    public final CoreComponent coreComponent;

    public ContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNullFromComponent(this.coreComponent.context());
    }
}
