/*
 * Four constants naming the load state of an ad.
 */
package ir.tapsell.mediation.billboard.internal;

public enum AdLoadStatus {

    // ── Constants ──────────────────────────────────────────────────────────────

    IDLE,

    LOADED,

    FAILED,

    TERMINATED
}
