/*
 * Declares an empty interface that types can implement without adding methods.
 */
package ir.tapsell.mediation.billboard.internal;

public interface BillboardCallback {
}
