/*
 * Supplies a new WaterfallProvider on each get() call, built from four resolved dependencies. The
 * core lifecycle holds default fetches until the config fetch result. The API client performs the
 * zone and default fetches. The task scheduler runs the background updates. The storage backs the
 * "tapsell_waterfalls" map.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.internal.CoreLifecycle;
import ir.tapsell.mediation.core.internal.TapsellStorage;
import ir.tapsell.mediation.core.internal.task.TaskScheduler;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Builds the waterfall cache over the mediation API's client and storage.
 */
public final class WaterfallProviderFactory implements Factory {
    public final Provider coreLifecycleProvider;
    public final Provider mediatorApiClientProvider;
    public final Provider taskSchedulerProvider;
    public final Provider mediatorLifecycleProvider;
    public final Provider coreConfigProvider;
    public final Provider storageProvider;

    public WaterfallProviderFactory(Provider coreLifecycleProvider, Provider mediatorApiClientProvider, Provider taskSchedulerProvider,
            Provider mediatorLifecycleProvider, Provider coreConfigProvider, Provider storageProvider) {
        this.coreLifecycleProvider = coreLifecycleProvider;
        this.mediatorApiClientProvider = mediatorApiClientProvider;
        this.taskSchedulerProvider = taskSchedulerProvider;
        this.mediatorLifecycleProvider = mediatorLifecycleProvider;
        this.coreConfigProvider = coreConfigProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        // The casts bind each provider to a constructor parameter by position. A provider bound to
        // the wrong type fails here with a ClassCastException, not at compile time.
        return new WaterfallProvider((CoreLifecycle) this.coreLifecycleProvider.get(),
                (MediatorApiClient) this.mediatorApiClientProvider.get(), (TaskScheduler) this.taskSchedulerProvider.get(),
                (TapsellStorage) this.storageProvider.get());
    }
}
