/*
 * Builds a new SessionIdProvider on each get() call, backed by the core component's storage.
 */
package ir.tapsell.mediation.session.internal;

import ir.tapsell.mediation.core.internal.TapsellStorage;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;

public final class SessionStateFactory implements Factory<SessionIdProvider> {
    public final TapsellStorageProvider storageProvider;

    public SessionStateFactory(TapsellStorageProvider storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public SessionIdProvider get() {
        // Reads storage through the holder's coreComponent rather than its get(), with the same
        // null check; a null storage throws here before SessionIdProvider is built.
        TapsellStorage storage = Preconditions.checkNotNullFromComponent(storageProvider.coreComponent.tapsellStorage());
        return new SessionIdProvider(storage);
    }
}
