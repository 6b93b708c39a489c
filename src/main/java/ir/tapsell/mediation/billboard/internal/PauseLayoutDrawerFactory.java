/*
 * A dependency-injection factory: each get() takes a context from its provider and a drawer from
 * BillboardDrawerFactory, then wraps both in a new PauseLayoutDrawer.
 */
package ir.tapsell.mediation.billboard.internal;

import android.content.Context;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Builds a PauseLayoutDrawer. The drawer comes straight from BillboardDrawerFactory, so each call
 * also creates a new BillboardDrawer.
 */
public final class PauseLayoutDrawerFactory implements Factory {
   public final Provider contextProvider;
   public final BillboardDrawerFactory drawerFactory;

   public PauseLayoutDrawerFactory(ContextProvider contextProvider, BillboardDrawerFactory drawerFactory) {
      this.contextProvider = contextProvider;
      this.drawerFactory = drawerFactory;
   }

   @Override
   public final Object get() {
      Context context = (Context) this.contextProvider.get();
      // The casts rely on each provider returning the declared type; a wrong type fails here with
      // a ClassCastException.
      BillboardDrawer drawer = (BillboardDrawer) this.drawerFactory.get();
      return new PauseLayoutDrawer(context, drawer);
   }
}
