/*
 * Creates an OnClickNotifier on every get() by reading an ElementStateStore and then an
 * AdStateNotifier from their providers. Both are cast from untyped providers, so a provider bound
 * to the wrong type fails at that cast with ClassCastException.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.element.ElementStateStore;
import ir.tapsell.mediation.billboard.ad.element.OnClickNotifier;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class OnClickNotifierFactory implements Factory {
   public final Provider elementStoreProvider;
   public final Provider notifierProvider;

   public OnClickNotifierFactory(Provider elementStoreProvider, Provider notifierProvider) {
      this.elementStoreProvider = elementStoreProvider;
      this.notifierProvider = notifierProvider;
   }

   @Override
   public final Object get() {
      ElementStateStore elementStore = (ElementStateStore) this.elementStoreProvider.get();
      AdStateNotifier notifier = (AdStateNotifier) this.notifierProvider.get();
      return new OnClickNotifier(elementStore, notifier);
   }
}
