/*
 * Builds a SchedulingController from the SentryConfig and the core component's TaskScheduler on
 * each get(). The component wraps this factory in SingleCheck, so one controller is kept.
 */
package ir.tapsell.mediation.sentry.internal;

import ir.tapsell.mediation.core.internal.task.TaskScheduler;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class SchedulingControllerFactory implements Factory {

    public final Provider configProvider;
    public final TaskSchedulerProvider schedulerProvider;

    public SchedulingControllerFactory(Provider configProvider, TaskSchedulerProvider schedulerProvider) {
        this.configProvider = configProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        SentryConfig config = (SentryConfig) configProvider.get();
        // The scheduler is read from the component field instead of through
        // schedulerProvider.get(), but both paths apply the same non-null check.
        TaskScheduler taskScheduler = Preconditions.checkNotNullFromComponent(schedulerProvider.coreComponent.taskScheduler());
        return new SchedulingController(config, taskScheduler);
    }
}
