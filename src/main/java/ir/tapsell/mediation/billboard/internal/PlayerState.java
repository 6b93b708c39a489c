/*
 * Lists six player states, each with an int ref from 1 to 6 in declaration order, so ref equals
 * ordinal plus one.
 */
package ir.tapsell.mediation.billboard.internal;

/** Enum for player states */
public enum PlayerState {
	IDLE(1), BUFFERING(2), READY(3), ENDED(4), READY_PAUSED(5), READY_PLAYING(6);
	public static final StateCompanion Companion = new StateCompanion();
	private final int ref;

	PlayerState(int ref) {
		this.ref = ref;
	}

	public final int getRef() {
		return ref;
	}
}
