/*
 * Creates an EventStore from the billboard config plus the Moshi instance and storage reached
 * through the core component. The two core services go through
 * Preconditions.checkNotNullFromComponent, so a null from the component throws before the store is
 * built, while the config comes from an untyped provider and is only cast.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.internal.TapsellStorage;
import ir.tapsell.mediation.core.moshi.TapsellMoshi;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class EventStoreFactory implements Factory {
   public final TapsellMoshiProvider moshiProvider;
   public final TapsellStorageProvider storageProvider;
   public final Provider configProvider;

   public EventStoreFactory(Provider configProvider, TapsellMoshiProvider moshiProvider, TapsellStorageProvider storageProvider) {
      this.configProvider = configProvider;
      this.moshiProvider = moshiProvider;
      this.storageProvider = storageProvider;
   }

   @Override
   public final Object get() {
      BillboardConfig config = (BillboardConfig) this.configProvider.get();
      TapsellMoshi moshi = Preconditions.checkNotNullFromComponent(this.moshiProvider.coreComponent.tapsellMoshi());
      TapsellStorage storage = Preconditions.checkNotNullFromComponent(this.storageProvider.coreComponent.tapsellStorage());
      return new EventStore(config, moshi, storage);
   }
}
