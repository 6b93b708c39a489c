package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.internal.CoreLifecycle;
import ir.tapsell.mediation.core.internal.task.TaskScheduler;
import ir.tapsell.mediation.core.user.UserIdProvider;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Field names do not match the types cast in get(): dataProvider yields BillboardApiClient and
 * holderProvider yields BillboardConfig.
 */
public final class ConfigProviderFactory implements Factory {
    public final CoreLifecycleProvider lifecycleComponent;
    public final Provider schedulerProvider;
    public final CoreUserIdProvider userIdComponent;
    public final Provider dataProvider;
    public final Provider holderProvider;

    /**
     * Parameter order differs from field and ConfigProvider argument order. Wire it by name, not
     * position.
     */
    public ConfigProviderFactory(TaskSchedulerProvider taskSchedulerProvider, Provider dataProvider, Provider holderProvider, CoreLifecycleProvider coreLifecycleProvider, CoreUserIdProvider userIdProvider2) {
        this.schedulerProvider = taskSchedulerProvider;
        this.dataProvider = dataProvider;
        this.holderProvider = holderProvider;
        this.lifecycleComponent = coreLifecycleProvider;
        this.userIdComponent = userIdProvider2;
    }

    @Override
    public final Object get() {
        // The three providers are resolved on every get(), so unscoped bindings give a new
        // instance each call.
        TaskScheduler scheduler = (TaskScheduler) this.schedulerProvider.get();
        BillboardApiClient apiClient = (BillboardApiClient) this.dataProvider.get();
        BillboardConfig config = (BillboardConfig) this.holderProvider.get();
        // checkNotNullFromComponent throws if the component returns null, so ConfigProvider never
        // receives a null lifecycle or user id provider.
        CoreLifecycle lifecycle = Preconditions.checkNotNullFromComponent(this.lifecycleComponent.coreComponent.coreLifecycle());
        UserIdProvider userIdProvider = Preconditions.checkNotNullFromComponent(this.userIdComponent.coreComponent.userIdProvider());
        return new ConfigProvider(scheduler, apiClient, config, lifecycle, userIdProvider);
    }
}
