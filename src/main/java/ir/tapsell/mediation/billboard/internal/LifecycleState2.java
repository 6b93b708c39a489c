package ir.tapsell.mediation.billboard.internal;

/**
 * Lifecycle stages in declaration order: INITIATED, ACTIVE, PAUSED, TERMINATED.
 */
public enum LifecycleState2 {
	INITIATED, ACTIVE, PAUSED, TERMINATED;
}
