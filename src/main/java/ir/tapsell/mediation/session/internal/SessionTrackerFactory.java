/*
 * Assembles a SessionProvider from the lifecycle notifier, session id provider, task scheduler,
 * core config and storage, resolving every dependency at the moment get() runs.
 */
package ir.tapsell.mediation.session.internal;

import ir.tapsell.mediation.core.internal.TapsellStorage;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;
import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier;

/**
 * Builds a SessionProvider from five providers; each get() call constructs a new one, so
 * callers that need one shared instance must wrap this factory in a caching provider.
 */
public final class SessionTrackerFactory implements Factory<SessionProvider> {
    public final Provider<AppLifecycleNotifier> appLifecycleNotifierProvider;
    public final Provider<SessionIdProvider> sessionStoreProvider;
    public final TaskSchedulerProvider taskSchedulerProvider;
    public final CoreConfigProvider configProvider;
    /**
     * Typed as a plain Provider, but the constructor only accepts TapsellStorageProvider, so get()
     * here goes through that class's null-checked lookup.
     */
    public final Provider<TapsellStorage> storageProvider;

    public SessionTrackerFactory(Provider<AppLifecycleNotifier> appLifecycleNotifierProvider, Provider<SessionIdProvider> sessionStoreProvider, TaskSchedulerProvider taskSchedulerProvider, CoreConfigProvider configProvider, TapsellStorageProvider storageProvider) {
        this.appLifecycleNotifierProvider = appLifecycleNotifierProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.taskSchedulerProvider = taskSchedulerProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public SessionProvider get() {
        // Argument order must match the SessionProvider constructor. The scheduler and config are
        // read from each holder's coreComponent directly, skipping their get() methods but
        // applying the same check, so a null from the core component throws before anything is
        // constructed.
        return new SessionProvider(
            appLifecycleNotifierProvider.get(),
            sessionStoreProvider.get(),
            Preconditions.checkNotNullFromComponent(taskSchedulerProvider.coreComponent.taskScheduler()),
            Preconditions.checkNotNullFromComponent(configProvider.coreComponent.tapsellConfig()),
            storageProvider.get()
        );
    }
}
