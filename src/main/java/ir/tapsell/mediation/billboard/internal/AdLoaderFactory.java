/*
 * Builds an AdLoader from an API client and an AvailableAdsHolder, with both held as providers and
 * resolved only when get() runs.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.load.AdLoader;
import ir.tapsell.mediation.billboard.ad.load.AvailableAdsHolder;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class AdLoaderFactory implements Factory {
    public final Provider<BillboardApiClient> apiClientProvider;
    public final Provider<AvailableAdsHolder> holderProvider;

    public AdLoaderFactory(
            Provider<BillboardApiClient> apiClientProvider,
            Provider<AvailableAdsHolder> holderProvider
    ) {
        this.apiClientProvider = apiClientProvider;
        this.holderProvider = holderProvider;
    }

    @Override
    public Object get() {
        // A new AdLoader is made on every call, and both providers are asked again each time, with
        // the client first.
        return new AdLoader(
                apiClientProvider.get(),
                holderProvider.get()
        );
    }
}
