/*
 * Declares an empty final class, one instance of which PlayerState holds as Companion.
 */
package ir.tapsell.mediation.billboard.internal;

public final class StateCompanion {
}
