/*
 * Builds VideoPlaybackNotifier instances from a single AdStateNotifier provider, as a Factory in
 * the dependency graph.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Produces a VideoPlaybackNotifier, new on every call.
 */
public final class VideoPlaybackNotifierFactory implements Factory {
    public final Provider<AdStateNotifier> notifierProvider;

    public VideoPlaybackNotifierFactory(Provider<AdStateNotifier> notifierProvider) {
        this.notifierProvider = notifierProvider;
    }

    @Override
    public Object get() {
        // Asks the provider on every call, so each notifier receives whatever AdStateNotifier the
        // provider yields at that moment.
        return new VideoPlaybackNotifier(
                notifierProvider.get()
        );
    }
}
