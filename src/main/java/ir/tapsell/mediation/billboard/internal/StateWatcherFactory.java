package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Despite its name, this factory produces a VideoPlaybackNotifier, new on every call.
 */
public final class StateWatcherFactory implements Factory {
    public final Provider<AdStateNotifier> notifierProvider;

    public StateWatcherFactory(Provider<AdStateNotifier> notifierProvider) {
        this.notifierProvider = notifierProvider;
    }

    @Override
    public Object get() {
        return new VideoPlaybackNotifier(
                notifierProvider.get()
        );
    }
}
