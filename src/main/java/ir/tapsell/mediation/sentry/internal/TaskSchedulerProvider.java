/*
 * Exposes the core component's TaskScheduler with a non-null check. SchedulingControllerFactory
 * holds this provider but reads the component field directly, so this get() is not called there.
 */
package ir.tapsell.mediation.sentry.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.core.internal.task.TaskScheduler;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class TaskSchedulerProvider implements Provider {

    public final CoreComponent coreComponent;

    public TaskSchedulerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
    }

    @Override
    public Object get() {
        return Preconditions.<TaskScheduler>checkNotNullFromComponent(coreComponent.taskScheduler());
    }
}
