/*
 * Hands out the core component's TapsellStorage with a null check on every get(); nothing is
 * cached, so each call asks the core component again, and other factories also read the public
 * coreComponent field directly.
 */
package ir.tapsell.mediation.session.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.core.internal.TapsellStorage;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class TapsellStorageProvider implements Provider<TapsellStorage> {
    public final CoreComponent coreComponent;

    public TapsellStorageProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
    }

    @Override
    public TapsellStorage get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.tapsellStorage());
    }
}
