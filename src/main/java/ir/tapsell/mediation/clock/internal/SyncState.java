/*
 * Three constants naming a sync state: idle, syncing or stopped.
 */
package ir.tapsell.mediation.clock.internal;

public enum SyncState {
    IDLE,
    SYNCING,
    STOPPED
}
