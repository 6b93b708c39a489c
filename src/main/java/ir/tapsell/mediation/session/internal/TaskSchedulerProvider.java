/*
 * Returns the core component's TaskScheduler on each get() and fails through the null check if
 * there is none; SessionTrackerFactory skips get() and reads coreComponent itself, so both paths
 * must stay equivalent.
 */
package ir.tapsell.mediation.session.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.core.internal.task.TaskScheduler;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class TaskSchedulerProvider implements Provider<TaskScheduler> {
    public final CoreComponent coreComponent;

    public TaskSchedulerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
    }

    @Override
    public TaskScheduler get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.taskScheduler());
    }
}
