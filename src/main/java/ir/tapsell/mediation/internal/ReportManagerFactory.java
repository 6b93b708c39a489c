/*
 * Builds a new report manager on every get from the scheduler, API client, device-time and storage
 * providers, casting each raw value to the constructor's parameter type. The factory keeps no
 * instance, so whether the manager is single depends on how the factory is wrapped; a provider of
 * the wrong type fails with ClassCastException only when get runs.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.internal.TapsellStorage;
import ir.tapsell.mediation.core.internal.task.TaskScheduler;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;
import ir.tapsell.mediation.report.ReportManager;

/**
 * Builds the report manager over the mediation API's client, the device's time and storage.
 */
public final class ReportManagerFactory implements Factory {
    public final Provider taskSchedulerProvider;
    public final Provider mediatorApiClientProvider;
    public final Provider coreConfigProvider;
    public final Provider adFillCacheProvider;
    public final Provider deviceTimeProvider;
    public final Provider moshiProvider;
    public final Provider storageProvider;

    public ReportManagerFactory(Provider taskSchedulerProvider, Provider mediatorApiClientProvider, Provider coreConfigProvider,
            Provider adFillCacheProvider, Provider deviceTimeProvider, Provider moshiProvider, Provider storageProvider) {
        this.taskSchedulerProvider = taskSchedulerProvider;
        this.mediatorApiClientProvider = mediatorApiClientProvider;
        this.coreConfigProvider = coreConfigProvider;
        this.adFillCacheProvider = adFillCacheProvider;
        this.deviceTimeProvider = deviceTimeProvider;
        this.moshiProvider = moshiProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        // Providers are called in argument order; if the API client provider is a
        // MediatorApiClientFactory, each manager gets its own client.
        return new ReportManager((TaskScheduler) this.taskSchedulerProvider.get(),
                (MediatorApiClient) this.mediatorApiClientProvider.get(), (DeviceTimeProvider) this.deviceTimeProvider.get(),
                (TapsellStorage) this.storageProvider.get());
    }
}
