/*
 * Builds a new BillboardDrawer on every get() by pairing the Context from a ContextProvider with a
 * DrawTimer from the timing provider.
 */
package ir.tapsell.mediation.billboard.internal;

import android.content.Context;

import ir.tapsell.mediation.billboard.ad.draw.timing.DrawTimer;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class BillboardDrawerFactory implements Factory {
   public final Provider contextProvider;
   public final Provider timingProvider;

   public BillboardDrawerFactory(ContextProvider contextProvider, Provider timingProvider) {
      this.contextProvider = contextProvider;
      this.timingProvider = timingProvider;
   }

   @Override
   public final Object get() {
      // Both values come from untyped providers, so a wrong binding fails at these casts with
      // ClassCastException.
      Context context = (Context) this.contextProvider.get();
      DrawTimer timer = (DrawTimer) this.timingProvider.get();
      return new BillboardDrawer(context, timer);
   }
}
