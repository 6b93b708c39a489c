/*
 * Supplies a fresh AdHolderDependencies on each get() by pulling an AdStateNotifier and an
 * AbstractOnboardAdsHolder from two providers, so whether instances share those objects depends on
 * each provider's own scoping.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.draw.AbstractOnboardAdsHolder;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class AdHolderDependenciesFactory implements Factory {
   public final Provider holderProvider;
   public final Provider notifierProvider;

   public AdHolderDependenciesFactory(Provider notifierProvider, Factory holderProvider) {
      this.notifierProvider = notifierProvider;
      this.holderProvider = holderProvider;
   }

   @Override
   public final Object get() {
      // The notifier is fetched before the holder, and either cast throws ClassCastException if
      // its provider yields another type.
      AdStateNotifier notifier = (AdStateNotifier) this.notifierProvider.get();
      AbstractOnboardAdsHolder holder = (AbstractOnboardAdsHolder) this.holderProvider.get();
      return new AdHolderDependencies(notifier, holder);
   }
}
