/*
 * Lets the graph get the core component's task scheduler. Each get asks the component again;
 * Dagger's not-null check throws if it returns null.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class TaskSchedulerProvider implements Provider {
    public final CoreComponent coreComponent;

    public TaskSchedulerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNullFromComponent(this.coreComponent.taskScheduler());
    }
}
