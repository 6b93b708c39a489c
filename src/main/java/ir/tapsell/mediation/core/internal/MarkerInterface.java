/*
 * Interface with no methods, so implementers provide nothing.
 */
package ir.tapsell.mediation.core.internal;

public interface MarkerInterface {}
