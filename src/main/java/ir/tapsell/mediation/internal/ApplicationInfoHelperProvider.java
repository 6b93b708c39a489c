/*
 * Lets the graph get the application info helper from the core component. Each get asks the
 * component again and passes the value through Dagger's not-null check, which throws on null.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class ApplicationInfoHelperProvider implements Provider {
    public final CoreComponent coreComponent;

    public ApplicationInfoHelperProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNullFromComponent(this.coreComponent.applicationInfoHelper());
    }
}
