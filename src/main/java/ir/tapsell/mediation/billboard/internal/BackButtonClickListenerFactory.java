/*
 * Each call to get builds a new BackButtonClickListener around the provider's current value. A
 * provider that yields something other than an AdStateNotifier throws ClassCastException at the
 * cast.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class BackButtonClickListenerFactory implements Factory {
    public final Provider provider;

    public BackButtonClickListenerFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new BackButtonClickListener((AdStateNotifier) this.provider.get());
    }
}
