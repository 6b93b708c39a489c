package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Despite the name, this builds a BannerSizeHolder from an AdStateNotifier provider. A wrong bound
 * type throws ClassCastException.
 */
public final class AdStateHolderFactory implements Factory {
    public final Provider provider;

    public AdStateHolderFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new BannerSizeHolder((AdStateNotifier) this.provider.get());
    }
}
