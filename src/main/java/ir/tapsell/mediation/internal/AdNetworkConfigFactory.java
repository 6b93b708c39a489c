/*
 * Builds a new config repository on every get, keeping no instance itself, from the current values
 * of its lifecycle, scheduler and registry providers. The providers are raw, so each value is cast
 * to the constructor's parameter type, and a provider of the wrong type fails with
 * ClassCastException when get runs rather than when the factory is built.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.internal.CoreLifecycle;
import ir.tapsell.mediation.core.internal.task.TaskScheduler;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Builds the ad-network config repository over the shared lifecycle and adapter registry.
 */
public final class AdNetworkConfigFactory implements Factory {
    public final Provider coreLifecycleProvider;
    public final Provider mediatorLifecycleProvider;
    public final Provider taskSchedulerProvider;
    public final Provider adapterRegistryProvider;
    public final Provider coreConfigProvider;
    public final Provider storageProvider;

    public AdNetworkConfigFactory(Provider coreLifecycleProvider, Provider mediatorLifecycleProvider, Provider taskSchedulerProvider,
            Provider adapterRegistryProvider, Provider coreConfigProvider, Provider storageProvider) {
        this.coreLifecycleProvider = coreLifecycleProvider;
        this.mediatorLifecycleProvider = mediatorLifecycleProvider;
        this.taskSchedulerProvider = taskSchedulerProvider;
        this.adapterRegistryProvider = adapterRegistryProvider;
        this.coreConfigProvider = coreConfigProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        // The registry value must be an AdapterProvider, because updateConfigs writes the enabled
        // network names into it.
        return new AdNetworkConfigRepository((CoreLifecycle) this.coreLifecycleProvider.get(),
                (MediatorLifecycle) this.mediatorLifecycleProvider.get(), (TaskScheduler) this.taskSchedulerProvider.get(),
                (AdapterProvider) this.adapterRegistryProvider.get());
    }
}
