/*
 * Lets the graph get the clock from the clock component. Each get calls clock() again and checks
 * the result with Dagger's not-null check before returning it.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.clock.di.ClockComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class ClockProvider implements Provider {
    public final ClockComponent clockComponent;

    public ClockProvider(ClockComponent clockComponent) {
        this.clockComponent = clockComponent;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNullFromComponent(this.clockComponent.clock());
    }
}
