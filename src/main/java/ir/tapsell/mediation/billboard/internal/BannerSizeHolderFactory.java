package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Builds a BannerSizeHolder from an AdStateNotifier provider. A wrong bound type throws
 * ClassCastException.
 */
public final class BannerSizeHolderFactory implements Factory {
    public final Provider provider;

    public BannerSizeHolderFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // A new holder per get(), and each one registers its own destroy listener on the notifier.
        return new BannerSizeHolder((AdStateNotifier) this.provider.get());
    }
}
