/*
 * Lets the graph get the core component's config object. Each get calls tapsellConfig() again and
 * passes it through Dagger's not-null check, which throws on null.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class CoreConfigProvider implements Provider {
    public final CoreComponent coreComponent;

    public CoreConfigProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNullFromComponent(this.coreComponent.tapsellConfig());
    }
}
