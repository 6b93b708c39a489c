/*
 * An empty class with no members and no state.
 */
package ir.tapsell.mediation.clock.internal;

public final class ClockScope {
}
