/*
 * Builds a new OnboardAdRegistry on each get() and gives it the AdStateNotifier read from this
 * factory's only provider; whether registries share that notifier depends on that provider's
 * scoping.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class OnboardAdRegistryFactory implements Factory {
   public final Provider notifierProvider;

   public OnboardAdRegistryFactory(Provider notifierProvider) {
      this.notifierProvider = notifierProvider;
   }

   @Override
   public final Object get() {
      AdStateNotifier notifier = (AdStateNotifier) this.notifierProvider.get();
      return new OnboardAdRegistry(notifier);
   }
}
