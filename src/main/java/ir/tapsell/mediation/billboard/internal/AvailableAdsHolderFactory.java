/*
 * Each call to get builds a new AvailableAdsHolder from the value the stored provider returns. A
 * provider bound to anything other than a BannerSizeHolder fails at the cast with
 * ClassCastException.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.load.AvailableAdsHolder;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class AvailableAdsHolderFactory implements Factory {
    public final Provider provider;

    public AvailableAdsHolderFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new AvailableAdsHolder((BannerSizeHolder) this.provider.get());
    }
}
