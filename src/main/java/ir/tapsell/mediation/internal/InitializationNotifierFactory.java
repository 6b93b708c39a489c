/*
 * Builds a new InitializationNotifier on each get from the core lifecycle and the mediator
 * lifecycle. The component wraps this factory in DoubleCheck, so in practice one notifier exists,
 * and it receives the one shared MediatorLifecycle.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.internal.CoreLifecycle;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class InitializationNotifierFactory implements Factory {
    public final Provider coreLifecycleProvider;
    public final Provider mediatorLifecycleProvider;

    /**
     * Stores the core lifecycle provider under the general Provider type; get() casts its result
     * to CoreLifecycle.
     */
    public InitializationNotifierFactory(CoreLifecycleProvider coreLifecycleProvider, Provider mediatorLifecycleProvider) {
        this.coreLifecycleProvider = coreLifecycleProvider;
        this.mediatorLifecycleProvider = mediatorLifecycleProvider;
    }

    @Override
    public final InitializationNotifier get() {
        return new InitializationNotifier((CoreLifecycle) this.coreLifecycleProvider.get(), (MediatorLifecycle) this.mediatorLifecycleProvider.get());
    }
}
