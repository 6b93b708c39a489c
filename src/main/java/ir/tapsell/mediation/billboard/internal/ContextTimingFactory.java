package ir.tapsell.mediation.billboard.internal;

import android.content.Context;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Builds a PauseLayoutDrawer. The drawer comes straight from TimingFactory, so each call also
 * creates a new BillboardDrawer.
 */
public final class ContextTimingFactory implements Factory {
   public final Provider contextProvider;
   public final TimingFactory timingFactory;

   public ContextTimingFactory(ContextProvider contextProvider, TimingFactory timingFactory) {
      this.contextProvider = contextProvider;
      this.timingFactory = timingFactory;
   }

   @Override
   public final Object get() {
      Context context = (Context) this.contextProvider.get();
      BillboardDrawer drawer = (BillboardDrawer) this.timingFactory.get();
      return new PauseLayoutDrawer(context, drawer);
   }
}
