/*
 * Builds a ShowCourier on every get() from four dependencies: the Context, the holder of available
 * ads, the onboard ads holder and the ad state notifier. They are read in constructor order, with
 * each provider's get() called once per call, so whether couriers share these objects depends on
 * each provider's scoping. Every value is cast from an untyped provider, so a wrong binding
 * surfaces as ClassCastException at that step.
 */
package ir.tapsell.mediation.billboard.internal;

import android.content.Context;

import ir.tapsell.mediation.billboard.ad.ShowCourier;
import ir.tapsell.mediation.billboard.ad.draw.AbstractOnboardAdsHolder;
import ir.tapsell.mediation.billboard.ad.load.AvailableAdsHolder;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class ShowCourierFactory implements Factory {
   public final Provider availableHolderProvider;
   public final Provider contextProvider;
   public final Provider holderProvider;
   public final Provider notifierProvider;

   public ShowCourierFactory(ContextProvider contextProvider, Provider availableHolderProvider, Factory holderProvider, Provider notifierProvider) {
      this.contextProvider = contextProvider;
      this.availableHolderProvider = availableHolderProvider;
      this.holderProvider = holderProvider;
      this.notifierProvider = notifierProvider;
   }

   @Override
   public final Object get() {
      Context context = (Context) this.contextProvider.get();
      AvailableAdsHolder availableHolder = (AvailableAdsHolder) this.availableHolderProvider.get();
      AbstractOnboardAdsHolder holder = (AbstractOnboardAdsHolder) this.holderProvider.get();
      AdStateNotifier notifier = (AdStateNotifier) this.notifierProvider.get();
      return new ShowCourier(context, availableHolder, holder, notifier);
   }
}
