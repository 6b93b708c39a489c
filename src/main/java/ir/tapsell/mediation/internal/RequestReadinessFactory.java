/*
 * Supplies a RequestReadiness gate. Each get() call resolves the core lifecycle and the mediator
 * lifecycle and builds a new gate from them.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.internal.CoreLifecycle;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Makes what the requests wait on before they walk a waterfall.
 */
public final class RequestReadinessFactory implements Factory {
    public final Provider userConsentManagerProvider;
    public final Provider coreLifecycleProvider;
    public final Provider mediatorLifecycleProvider;

    public RequestReadinessFactory(Provider userConsentManagerProvider, Provider coreLifecycleProvider, Provider mediatorLifecycleProvider) {
        this.userConsentManagerProvider = userConsentManagerProvider;
        this.coreLifecycleProvider = coreLifecycleProvider;
        this.mediatorLifecycleProvider = mediatorLifecycleProvider;
    }

    @Override
    public final Object get() {
        // Order matters here. waitUntilReady first waits for the core lifecycle's post-init, and
        // only then for the mediator's secondary lifecycle, so the two arguments must not be
        // swapped.
        return new RequestReadiness((CoreLifecycle) this.coreLifecycleProvider.get(), (MediatorLifecycle) this.mediatorLifecycleProvider.get());
    }
}
