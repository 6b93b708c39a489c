/*
 * Makes a new ClockSource around the Android Context from the core component on each get() call.
 */
package ir.tapsell.mediation.clock.internal;

import android.content.Context;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;

public final class ClockSourceFactory implements Factory {
    public final ContextProvider contextProvider;

    public ClockSourceFactory(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Goes through the provider's component field directly; a null context is rejected before
        // ClockSource sees it.
        Context context = Preconditions.checkNotNullFromComponent(contextProvider.component.context());
        return new ClockSource(context);
    }
}
