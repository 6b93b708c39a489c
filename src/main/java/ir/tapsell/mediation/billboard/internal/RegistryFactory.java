/*
 * Returns a brand-new NotifierRegistry, with its own executor and maps, on every get().
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;

public final class RegistryFactory implements Factory {
   @Override
   public final Object get() {
      return new NotifierRegistry();
   }
}
