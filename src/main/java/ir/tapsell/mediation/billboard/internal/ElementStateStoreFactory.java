/*
 * Makes a new ElementStateStore around the AdStateNotifier from its provider on every get().
 * BillboardComponentImpl wraps it in DoubleCheck, so each component ends up with one store.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.element.ElementStateStore;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class ElementStateStoreFactory implements Factory {
  public final Provider provider;

  public ElementStateStoreFactory(Provider provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return new ElementStateStore((AdStateNotifier) provider.get());
  }
}
