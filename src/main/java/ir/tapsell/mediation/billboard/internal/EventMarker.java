/*
 * Declares an empty interface with no methods for types to implement.
 */
package ir.tapsell.mediation.billboard.internal;

public interface EventMarker {
}
