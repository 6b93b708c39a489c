/*
 * Assembles a new BillboardApiClient on each get() from a freshly built AdResolver, the billboard
 * config from its provider, and three core services reached through wrappers that expose a
 * coreComponent. Each core service passes through Preconditions.checkNotNullFromComponent before
 * construction, so a component that returns null stops the build with an exception instead of
 * handing null to the client.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.moshi.TapsellMoshi;
import ir.tapsell.mediation.core.network.ServiceGenerator;
import ir.tapsell.mediation.core.network.model.DeviceInfoModelProvider;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class BillboardApiClientFactory implements Factory {
   public final DeviceInfoModelProviderWrapper deviceInfoProvider;
   public final Provider configProvider;
   public final TapsellMoshiProvider moshiProvider;
   public final ServiceGeneratorProvider serviceGeneratorProvider;

   public BillboardApiClientFactory(DeviceInfoModelProviderWrapper deviceInfoProvider, Provider configProvider, TapsellMoshiProvider moshiProvider, ServiceGeneratorProvider serviceGeneratorProvider) {
      this.deviceInfoProvider = deviceInfoProvider;
      this.configProvider = configProvider;
      this.moshiProvider = moshiProvider;
      this.serviceGeneratorProvider = serviceGeneratorProvider;
   }

   @Override
   public final Object get() {
      // The resolver is created here rather than injected, so every client gets its own AdResolver
      // instance.
      AdResolver adResolver = new AdResolver();
      DeviceInfoModelProvider deviceInfo = Preconditions.checkNotNullFromComponent(this.deviceInfoProvider.coreComponent.deviceInfoModelProvider());
      BillboardConfig config = (BillboardConfig) this.configProvider.get();
      TapsellMoshi moshi = Preconditions.checkNotNullFromComponent(this.moshiProvider.coreComponent.tapsellMoshi());
      ServiceGenerator generator = Preconditions.checkNotNullFromComponent(this.serviceGeneratorProvider.coreComponent.serviceGenerator());
      return new BillboardApiClient(adResolver, deviceInfo, config, moshi, generator);
   }
}
