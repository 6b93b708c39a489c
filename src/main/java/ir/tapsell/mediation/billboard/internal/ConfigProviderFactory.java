/*
 * Each call to get gathers five dependencies and builds a new ConfigProvider without keeping any
 * instance. The scheduler, API client and config come from generic providers and are cast to their
 * types. The lifecycle and the user id provider are read from the core component inside their
 * typed wrappers and null-checked through Preconditions.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.internal.CoreLifecycle;
import ir.tapsell.mediation.core.internal.task.TaskScheduler;
import ir.tapsell.mediation.core.user.UserIdProvider;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Builds a ConfigProvider from the scheduler, the API client, the billboard config, the core
 * lifecycle and the user id provider.
 */
public final class ConfigProviderFactory implements Factory {
    public final CoreLifecycleProvider lifecycleComponent;
    public final Provider schedulerProvider;
    public final CoreUserIdProvider userIdComponent;
    public final Provider apiClientProvider;
    public final Provider configProvider;

    /**
     * Parameter order matches the ConfigProvider constructor call in get, though the fields are
     * declared in a different order.
     */
    public ConfigProviderFactory(TaskSchedulerProvider taskSchedulerProvider, Provider apiClientProvider, Provider configProvider, CoreLifecycleProvider coreLifecycleProvider, CoreUserIdProvider coreUserIdProvider) {
        this.schedulerProvider = taskSchedulerProvider;
        this.apiClientProvider = apiClientProvider;
        this.configProvider = configProvider;
        this.lifecycleComponent = coreLifecycleProvider;
        this.userIdComponent = coreUserIdProvider;
    }

    @Override
    public final Object get() {
        // These three casts throw ClassCastException if a provider is bound to another type, and
        // they run before either core lookup.
        TaskScheduler scheduler = (TaskScheduler) this.schedulerProvider.get();
        BillboardApiClient apiClient = (BillboardApiClient) this.apiClientProvider.get();
        BillboardConfig config = (BillboardConfig) this.configProvider.get();
        // checkNotNullFromComponent guards each value taken from coreComponent before it reaches
        // ConfigProvider.
        CoreLifecycle lifecycle = Preconditions.checkNotNullFromComponent(this.lifecycleComponent.coreComponent.coreLifecycle());
        UserIdProvider userIdProvider = Preconditions.checkNotNullFromComponent(this.userIdComponent.coreComponent.userIdProvider());
        return new ConfigProvider(scheduler, apiClient, config, lifecycle, userIdProvider);
    }
}
