/*
 * Wires the session objects by hand. The notifier, app state, session id and tracker providers are
 * wrapped in DoubleCheck, so this component builds at most one of each and hands the same instance
 * to every consumer. The notifier and app state come from field initializers. The storage, session
 * id and tracker providers are built in the constructor from the core component. inject fills a
 * SessionEndDetectorTask with the shared tracker and app state; its get() calls build them on
 * first use.
 */
package ir.tapsell.mediation.session.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.dagger.internal.DoubleCheck;
import ir.tapsell.mediation.di.dagger.internal.Provider;
import ir.tapsell.mediation.sentry.di.SentryComponent;
import ir.tapsell.mediation.session.di.SessionComponent;
import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier;
import ir.tapsell.mediation.session.tasks.SessionEndDetectorTask;

public final class SessionComponentImpl implements SessionComponent {

    /**
     * Declared before appStateProvider because field initializers run in textual order and the app
     * state factory captures this provider; the factory is static and shared, but the cache
     * belongs to each component instance.
     */
    public final Provider<AppLifecycleNotifier> appLifecycleNotifierProvider = DoubleCheck.provider(SessionModule.appLifecycleNotifierFactory);

    public final Provider<AppState> appStateProvider = DoubleCheck.provider(
            new AppStateFactory(appLifecycleNotifierProvider)
    );

    public final TapsellStorageProvider storageProvider;

    public final Provider<SessionIdProvider> sessionStoreProvider;
    public final Provider<SessionProvider> sessionTrackerProvider;

    public SessionComponentImpl(CoreComponent coreComponent, SentryComponent sentryComponent) {
        this.storageProvider = new TapsellStorageProvider(coreComponent);

        this.sessionStoreProvider = DoubleCheck.provider(
                new SessionStateFactory(storageProvider)
        );

        // The tracker depends on sessionStoreProvider, so it has to be built after the store is
        // assigned.
        this.sessionTrackerProvider = DoubleCheck.provider(
                new SessionTrackerFactory(
                        appLifecycleNotifierProvider,
                        sessionStoreProvider,
                        new TaskSchedulerProvider(coreComponent),
                        new CoreConfigProvider(coreComponent),
                        storageProvider
                )
        );
    }

    @Override
    public void inject(SessionEndDetectorTask sessionEndDetectorTask) {
        sessionEndDetectorTask.sessionProvider = sessionTrackerProvider.get();
        sessionEndDetectorTask.appState = appStateProvider.get();
    }

    @Override
    public AppLifecycleNotifier appLifecycleNotifier() {
        return appLifecycleNotifierProvider.get();
    }
}
