/*
 * Builds a new OnboardAdContext on each get() from the Context, the ad state notifier and the
 * onboard ads holder, read from their providers in that order.
 */
package ir.tapsell.mediation.billboard.internal;

import android.content.Context;

import ir.tapsell.mediation.billboard.ad.draw.AbstractOnboardAdsHolder;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class OnboardAdContextFactory implements Factory {
   public final Provider contextProvider;
   public final Provider holderProvider;
   public final Provider notifierProvider;

   /**
    * The holder arrives as a Factory but is stored as a Provider, so the Factory passed here must
    * also be a Provider; only its get() is used.
    */
   public OnboardAdContextFactory(ContextProvider contextProvider, Provider notifierProvider, Factory holderProvider) {
      this.contextProvider = contextProvider;
      this.notifierProvider = notifierProvider;
      this.holderProvider = holderProvider;
   }

   @Override
   public final Object get() {
      Context context = (Context) this.contextProvider.get();
      AdStateNotifier notifier = (AdStateNotifier) this.notifierProvider.get();
      AbstractOnboardAdsHolder holder = (AbstractOnboardAdsHolder) this.holderProvider.get();
      return new OnboardAdContext(context, notifier, holder);
   }
}
