/*
 * Builds a new AppLifecycleNotifier on every get() call; sharing one instance is up to the caller.
 */
package ir.tapsell.mediation.session.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier;

public final class AppLifecycleNotifierFactory implements Factory<AppLifecycleNotifier> {

    @Override
    public AppLifecycleNotifier get() {
        return new AppLifecycleNotifier();
    }
}
