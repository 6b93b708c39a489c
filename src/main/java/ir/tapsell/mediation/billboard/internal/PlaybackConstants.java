package ir.tapsell.mediation.billboard.internal;

public abstract class PlaybackConstants {
	public static final int INDICATOR_POSITION;
	public static final long NONE;

	static {
		INDICATOR_POSITION = 0;
		// Integer.MIN_VALUE packed into both the high and the low 32 bits
		long value = Integer.MIN_VALUE;
		// The result is 0x8000000080000000. The mask keeps sign extension from filling the high
		// half.
		NONE = value & 0xffffffffL | value << 32;
	}
}
