/*
 * Keeps one shared RegistryFactory in FACTORY, though each of its get() calls still creates a new
 * registry.
 */
package ir.tapsell.mediation.billboard.internal;

public abstract class RegistryHolder {
   public static final RegistryFactory FACTORY = new RegistryFactory();
}
