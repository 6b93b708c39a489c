/*
 * Makes a new, argument-free NativeAdResolver each get(); DoubleCheck in the component keeps one.
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;

public final class NativeAdResolverFactory implements Factory {
  @Override
  public final Object get() {
    return new NativeAdResolver();
  }
}
