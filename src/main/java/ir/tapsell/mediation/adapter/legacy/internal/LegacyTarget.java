/*
 * LegacyListener implementation that declares no fields or methods of its own.
 */
package ir.tapsell.mediation.adapter.legacy.internal;

public final class LegacyTarget implements LegacyListener {
    public LegacyTarget() {
    }
}
