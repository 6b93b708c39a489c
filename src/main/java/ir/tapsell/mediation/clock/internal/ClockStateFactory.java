/*
 * Makes a new ClockState around the TapsellStorage from the core component on each get() call.
 */
package ir.tapsell.mediation.clock.internal;

import ir.tapsell.mediation.core.internal.TapsellStorage;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;

public final class ClockStateFactory implements Factory {
    public final StorageProvider storageProvider;

    public ClockStateFactory(StorageProvider storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public Object get() {
        // Goes through the provider's component field rather than its get(); a null storage is
        // rejected by checkNotNullFromComponent.
        TapsellStorage storage = Preconditions.checkNotNullFromComponent(storageProvider.component.tapsellStorage());
        return new ClockState(storage);
    }
}
