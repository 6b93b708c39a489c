/*
 * Supplies the CoreConfig exposed by the core component's tapsellConfig(), null-checked on each
 * get() call so a missing value fails where it is used.
 */
package ir.tapsell.mediation.session.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.core.internal.CoreConfig;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class CoreConfigProvider implements Provider<CoreConfig> {
    public final CoreComponent coreComponent;

    public CoreConfigProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
    }

    @Override
    public CoreConfig get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.tapsellConfig());
    }
}
