package ir.tapsell.mediation.session.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;
import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier;

/**
 * Produces an AppState bound to the lifecycle notifier; it builds a new one on every get() call.
 */
public final class AppStateFactory implements Factory<AppState> {
    public final Provider<AppLifecycleNotifier> appLifecycleNotifierProvider;

    public AppStateFactory(Provider<AppLifecycleNotifier> appLifecycleNotifierProvider) {
        this.appLifecycleNotifierProvider = appLifecycleNotifierProvider;
    }

    @Override
    public AppState get() {
        return new AppState(
            appLifecycleNotifierProvider.get()
        );
    }
}
