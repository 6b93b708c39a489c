/*
 * Plugs into the dependency graph as a Factory, with AdStateNotifier as its only input.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Produces a new MuteToggleNotifier per call from the current AdStateNotifier.
 */
public final class MuteToggleNotifierFactory implements Factory {
    public final Provider<AdStateNotifier> notifierProvider;

    public MuteToggleNotifierFactory(Provider<AdStateNotifier> notifierProvider) {
        this.notifierProvider = notifierProvider;
    }

    @Override
    public Object get() {
        // The declared return type is Object, so the MuteToggleNotifier type is not visible to a
        // caller without a cast.
        return new MuteToggleNotifier(
                notifierProvider.get()
        );
    }
}
