/*
 * Supplies a new UserConsentManager on each get() call, built from the context and consent store
 * providers. The manager later passes this context to each network's GDPR manager constructor.
 */
package ir.tapsell.mediation.internal;

import android.content.Context;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Builds the consent manager over the consent store.
 */
public final class UserConsentManagerFactory implements Factory {
    public final Provider contextProvider;
    public final Provider userConsentStoreProvider;
    public final Provider applicationInfoHelperProvider;

    public UserConsentManagerFactory(Provider contextProvider, Provider userConsentStoreProvider, Provider applicationInfoHelperProvider) {
        this.contextProvider = contextProvider;
        this.userConsentStoreProvider = userConsentStoreProvider;
        this.applicationInfoHelperProvider = applicationInfoHelperProvider;
    }

    @Override
    public final Object get() {
        // The store resolved here is where setUserConsent saves the choice, before any network is
        // told of it.
        return new UserConsentManager((Context) this.contextProvider.get(), (UserConsentStore) this.userConsentStoreProvider.get());
    }
}
