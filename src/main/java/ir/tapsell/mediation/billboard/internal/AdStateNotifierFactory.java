/*
 * Each call to get builds a new AdStateNotifier with no dependencies and keeps nothing between
 * calls.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.di.dagger.internal.Factory;

public final class AdStateNotifierFactory implements Factory {
    public AdStateNotifierFactory() {
    }

    @Override
    public final Object get() {
        return new AdStateNotifier();
    }
}
