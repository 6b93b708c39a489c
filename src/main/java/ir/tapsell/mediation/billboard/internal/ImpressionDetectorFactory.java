/*
 * Produces a new ImpressionDetector on each get() from four providers: the Context, the ad state
 * notifier, the onboard ads holder and the billboard config. Each call reads all four providers
 * again in that order, so whether detectors share these objects depends on how each provider is
 * scoped.
 */
package ir.tapsell.mediation.billboard.internal;

import android.content.Context;

import ir.tapsell.mediation.billboard.ad.draw.AbstractOnboardAdsHolder;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class ImpressionDetectorFactory implements Factory {
   public final Provider configProvider;
   public final Provider contextProvider;
   public final Provider holderProvider;
   public final Provider notifierProvider;

   /**
    * Arguments arrive as context, notifier, holder and config, which is also the order in which
    * get() reads them.
    */
   public ImpressionDetectorFactory(ContextProvider contextProvider, Provider notifierProvider, Factory holderProvider, Provider configProvider) {
      this.contextProvider = contextProvider;
      this.notifierProvider = notifierProvider;
      this.holderProvider = holderProvider;
      this.configProvider = configProvider;
   }

   @Override
   public final Object get() {
      Context context = (Context) this.contextProvider.get();
      AdStateNotifier notifier = (AdStateNotifier) this.notifierProvider.get();
      AbstractOnboardAdsHolder holder = (AbstractOnboardAdsHolder) this.holderProvider.get();
      BillboardConfig config = (BillboardConfig) this.configProvider.get();
      return new ImpressionDetector(context, notifier, holder, config);
   }
}
