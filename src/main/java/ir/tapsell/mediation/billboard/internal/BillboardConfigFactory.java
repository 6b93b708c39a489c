/*
 * On every call, get reads TapsellStorage and TapsellMoshi from the core component held by each of
 * its two wrappers. It checks each value with checkNotNullFromComponent and builds a new
 * BillboardConfig from them, caching nothing.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.internal.TapsellStorage;
import ir.tapsell.mediation.core.moshi.TapsellMoshi;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;

public final class BillboardConfigFactory implements Factory {
    public final TapsellMoshiProvider moshiComponent;
    public final TapsellStorageProvider storageComponent;

    /**
     * Takes storage first, then moshi; get passes them to BillboardConfig in that same order, even
     * though the fields are declared the other way round.
     */
    public BillboardConfigFactory(TapsellStorageProvider tapsellStorageProvider, TapsellMoshiProvider tapsellMoshiProvider) {
        this.storageComponent = tapsellStorageProvider;
        this.moshiComponent = tapsellMoshiProvider;
    }

    @Override
    public final Object get() {
        TapsellStorage storage = Preconditions.checkNotNullFromComponent(this.storageComponent.coreComponent.tapsellStorage());
        TapsellMoshi moshi = Preconditions.checkNotNullFromComponent(this.moshiComponent.coreComponent.tapsellMoshi());
        return new BillboardConfig(storage, moshi);
    }
}
