package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.internal.TapsellStorage;
import ir.tapsell.mediation.core.moshi.TapsellMoshi;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Builds an EventStore from the config plus the Moshi and storage instances taken from other
 * components.
 */
public final class EventStoreFactory implements Factory {
   public final TapsellMoshiProvider appComponent;
   public final TapsellStorageProvider coreComponent;
   public final Provider configProvider;

   public EventStoreFactory(Provider configProvider, TapsellMoshiProvider appComponent, TapsellStorageProvider coreComponent) {
      this.configProvider = configProvider;
      this.appComponent = appComponent;
      this.coreComponent = coreComponent;
   }

   @Override
   public final Object get() {
      BillboardConfig config = (BillboardConfig) this.configProvider.get();
      // checkNotNullFromComponent makes a null from a component fail here, rather than later
      // inside EventStore.
      TapsellMoshi moshi = Preconditions.checkNotNullFromComponent(this.appComponent.coreComponent.tapsellMoshi());
      TapsellStorage storage = Preconditions.checkNotNullFromComponent(this.coreComponent.coreComponent.tapsellStorage());
      return new EventStore(config, moshi, storage);
   }
}
