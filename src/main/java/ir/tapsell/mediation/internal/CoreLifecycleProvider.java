/*
 * Lets the graph get the core lifecycle from the core component. Each get calls coreLifecycle()
 * anew; a null result fails Dagger's not-null check.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class CoreLifecycleProvider implements Provider {
    public final CoreComponent coreComponent;

    public CoreLifecycleProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNullFromComponent(this.coreComponent.coreLifecycle());
    }
}
