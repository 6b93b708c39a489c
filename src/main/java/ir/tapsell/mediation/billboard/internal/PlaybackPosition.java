/*
 * A value type pairing a playback position with a duration, compared and hashed on both fields.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.TimeKt;

/** Data class for position information. */
public final class PlaybackPosition {
	public final long position;
	public final long duration;

	public PlaybackPosition(long position, long duration) {
		this.position = position;
		this.duration = duration;
	}

	@Override
	public final String toString() {
		// Progress is position*100/duration, truncated, so 2500 and 10000 give 25; a duration of
		// zero or less gives 0. Remaining time is (duration-position)/1000 passed to
		// TimeKt.seconds, and becomes 0 once position reaches duration.
		return "Position(position=" + this.position + ", duration=" + this.duration + ", progress=" + (this.duration > 0L ? ((int) (this.position * 100L / this.duration)) : 0) + ", remainingTime=" + (this.duration > this.position ? TimeKt.seconds((this.duration - this.position) / 1000) : TimeKt.seconds(0L)) + ")";
	}

	@Override
	public final int hashCode() {
		int result = Long.hashCode(this.position);
		// Combines both fields with multiplier 31, matching equals, which compares the same two
		// fields.
		result = result * 31 + Long.hashCode(this.duration);
		return result;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof PlaybackPosition)) {
			return false;
		} else {
			PlaybackPosition position = (PlaybackPosition) other;
			if (this.position != position.position) {
				return false;
			} else {
				return this.duration == position.duration;
			}
		}
	}
}
