/*
 * Lets the graph get the core component's tapsellMoshi(). No caching here: each get asks again and
 * the result goes through Dagger's not-null check.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class MoshiProvider implements Provider {
    public final CoreComponent coreComponent;

    public MoshiProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNullFromComponent(this.coreComponent.tapsellMoshi());
    }
}
