/*
 * Supplies a new UserConsentStore over the SDK's TapsellStorage on each get() call. Every store
 * built on that storage uses the same "user_consent" entry, which reads -1 until a choice is
 * saved.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.internal.TapsellStorage;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Builds the consent store over the SDK's storage.
 */
public final class UserConsentStoreFactory implements Factory {
    public final Provider storageProvider;

    public UserConsentStoreFactory(Provider storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        return new UserConsentStore((TapsellStorage) this.storageProvider.get());
    }
}
