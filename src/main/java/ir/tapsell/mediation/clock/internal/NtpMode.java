package ir.tapsell.mediation.clock.internal;

/**
 * This class represents the NTP mode of an {@link NtpPacket}'s
 * Protocol Mode field.
 * <pre>
 *  Integer  Description
 *  Value
 *  0        reserved
 *  1        symmetric active
 *  2        symmetric passive
 *  3        client
 *  4        server
 *  5        broadcast
 *  6        reserved for NTP control messages
 *  7        reserved for private use
 * </pre>
 */
public enum NtpMode {

    // ── Constants ──────────────────────────────────────────────────────────────

    /** Reserved mode (value = 0). */
    Reserved((byte) 0),

    /** Symmetric active mode (value = 1). */
    SymmetricActive((byte) 1),

    /** Symmetric passive mode (value = 2). */
    SymmetricPassive((byte) 2),

    /** Client mode (value = 3). */
    Client((byte) 3),

    /** Server mode (value = 4). */
    Server((byte) 4),

    /** Broadcast mode (value = 5). */
    Broadcast((byte) 5),

    /** Reserved for NTP control messages (value = 6). */
    ReservedNtp((byte) 6),

    /** Reserved for private use (value = 7). */
    ReservedPrivate((byte) 7);

    private final byte value;

    /**
     * The value is stored as given; the constants above keep it equal to the ordinal, 0 to 7.
     */
    NtpMode(byte value) {
        this.value = value;
    }

    /**
     * The raw byte value of this mode.
     */
    public final byte getValue() {
        return value;
    }
}
