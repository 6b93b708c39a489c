/*
 * Holds the static resolver factory that the adapter component scopes.
 */
package ir.tapsell.mediation.adapter.billboard.internal;

public abstract class NativeAdResolverModule {
  public static final NativeAdResolverFactory nativeAdResolverFactory = new NativeAdResolverFactory();
}
