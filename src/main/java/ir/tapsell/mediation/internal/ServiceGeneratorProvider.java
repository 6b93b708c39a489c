/*
 * Lets the graph get the core component's service generator. Each get asks the component anew and
 * runs Dagger's not-null check, which throws if the value is null.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class ServiceGeneratorProvider implements Provider {
    public final CoreComponent coreComponent;

    public ServiceGeneratorProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNullFromComponent(this.coreComponent.serviceGenerator());
    }
}
