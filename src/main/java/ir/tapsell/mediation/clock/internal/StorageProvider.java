/*
 * Adapts a CoreComponent to the Provider interface and hands out its TapsellStorage after a null
 * check; ClockStateFactory reads the same component through the public field.
 */
package ir.tapsell.mediation.clock.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class StorageProvider implements Provider {
    public final CoreComponent component;

    public StorageProvider(CoreComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return Preconditions.checkNotNullFromComponent(component.tapsellStorage());
    }
}
