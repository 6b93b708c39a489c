package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.internal.CoreLifecycle;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Makes what the requests wait on before they walk a waterfall.
 */
public final class WaterfallFactory implements Factory {
    public final Provider userConsentProvider;
    public final Provider coreLifecycleProvider;
    public final Provider mediatorLifecycleProvider;

    public WaterfallFactory(Provider userConsentProvider, Provider coreLifecycleProvider, Provider mediatorLifecycleProvider) {
        this.userConsentProvider = userConsentProvider;
        this.coreLifecycleProvider = coreLifecycleProvider;
        this.mediatorLifecycleProvider = mediatorLifecycleProvider;
    }

    @Override
    public final Object get() {
        return new RequestReadiness((CoreLifecycle) this.coreLifecycleProvider.get(), (MediatorLifecycle) this.mediatorLifecycleProvider.get());
    }
}
