/*
 * Enumerates three repeat modes, with ordinals following declaration order.
 */
package ir.tapsell.mediation.billboard.internal;

public enum RepeatMode {
    RESTART,
    REVERSE,
    INFINITE
}
