/*
 * Names four lifecycle states of an onboard ad, from INITIATED to TERMINATED.
 */
package ir.tapsell.mediation.billboard.internal;

public enum OnboardAdLifecycleState {
	INITIATED, ACTIVE, PAUSED, TERMINATED;
}
