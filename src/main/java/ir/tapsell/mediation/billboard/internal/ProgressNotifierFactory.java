package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Produces a new ProgressNotifier per call; sharing depends on how this factory is wrapped.
 */
public final class ProgressNotifierFactory implements Factory {
    public final Provider<AdStateNotifier> notifierProvider;

    public ProgressNotifierFactory(Provider<AdStateNotifier> notifierProvider) {
        this.notifierProvider = notifierProvider;
    }

    @Override
    public Object get() {
        // Each ProgressNotifier registers listeners on the notifier when it is built, so every
        // get() adds another pair.
        return new ProgressNotifier(
                notifierProvider.get()
        );
    }
}
