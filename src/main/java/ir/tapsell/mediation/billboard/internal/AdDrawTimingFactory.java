/*
 * Builds a DrawTimer from four injected dependencies, fitting into the dependency graph as a
 * Factory. The constructor only stores the providers; nothing is resolved until get() runs, so the
 * providers may be created before their targets are ready.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.draw.timing.DrawTimer;
import ir.tapsell.mediation.billboard.ad.element.ElementStateStore;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class AdDrawTimingFactory implements Factory {
    public final Provider<AdStateNotifier> notifierProvider;
    public final Provider<ElementStateStore> elementProvider;
    /**
     * Supplies the VideoPlaybackNotifier that DrawTimer receives as its third argument.
     */
    public final Provider<VideoPlaybackNotifier> stateWatcherProvider;
    public final Provider<NotifierRegistry> loadTrackerProvider;

    public AdDrawTimingFactory(
            Provider<AdStateNotifier> notifierProvider,
            Provider<ElementStateStore> elementProvider,
            Provider<VideoPlaybackNotifier> stateWatcherProvider,
            Provider<NotifierRegistry> loadTrackerProvider
    ) {
        this.notifierProvider = notifierProvider;
        this.elementProvider = elementProvider;
        this.stateWatcherProvider = stateWatcherProvider;
        this.loadTrackerProvider = loadTrackerProvider;
    }

    @Override
    public Object get() {
        // Each call constructs a new DrawTimer and calls get() on all four providers in the
        // constructor's argument order; whether those dependencies are shared depends on the
        // providers passed in.
        return new DrawTimer(
                notifierProvider.get(),
                elementProvider.get(),
                stateWatcherProvider.get(),
                loadTrackerProvider.get()
        );
    }
}
