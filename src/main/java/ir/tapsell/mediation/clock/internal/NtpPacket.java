package ir.tapsell.mediation.clock.internal;

/**
 * An NTP packet.
 *
 * <p>All timestamps are in seconds, UTC at 0h on 1st Jan 1900.
 */
public final class NtpPacket {

    // ── Public Constructor ────────────────────────────────────────────────────

    public NtpPacket(byte warningLeapSecond, byte protocolVersion, byte protocolMode, byte stratum, byte maximumPollIntervalPowerOfTwo, byte precisionPowerOfTwo, double rootDelaySeconds, double rootDispersionSeconds, double referenceTimeSecondsSince1900, double originateTimeSecondsSince1900, double receiveTimeSecondsSince1900, double transmitTimeSecondsSince1900) {
        // Values are kept exactly as passed; ranges, such as mode 0 to 7, are not checked.
        this.warningLeapSecond = warningLeapSecond;
        this.protocolVersion = protocolVersion;
        this.protocolMode = protocolMode;
        this.stratum = stratum;
        this.maximumPollIntervalPowerOfTwo = maximumPollIntervalPowerOfTwo;
        this.precisionPowerOfTwo = precisionPowerOfTwo;
        this.rootDelaySeconds = rootDelaySeconds;
        this.rootDispersionSeconds = rootDispersionSeconds;
        this.referenceTimeSecondsSince1900 = referenceTimeSecondsSince1900;
        this.originateTimeSecondsSince1900 = originateTimeSecondsSince1900;
        this.receiveTimeSecondsSince1900 = receiveTimeSecondsSince1900;
        this.transmitTimeSecondsSince1900 = transmitTimeSecondsSince1900;
    }

    // ── Fields ─────────────────────────────────────────────────────────────────

    /**
     * warning of an impending leap second to be inserted/deleted in the
     *     last minute of the current day
     */
    public final byte warningLeapSecond;

    /**
     * Raw version number from the packet, not checked here.
     */
    public final byte protocolVersion;

    /**
     * Raw mode byte; compare with NtpMode.getValue() to interpret it.
     */
    public final byte protocolMode;

    /**
     * Raw stratum byte as sent by the server, not checked here.
     */
    public final byte stratum;

    /**
     * maximum interval between successive messages, in log2 seconds
     */
    public final byte maximumPollIntervalPowerOfTwo;

    /** precision of the system clock, in log2 seconds */
    public final byte precisionPowerOfTwo;

    /** total round-trip delay to the reference clock */
    public final double rootDelaySeconds;

    /** total dispersion to the reference clock */
    public final double rootDispersionSeconds;

    /**
     * the local time at which the local clock was last set or
     *     corrected
     */
    public final double referenceTimeSecondsSince1900;

    /**
     * the local time at which the request departed the client
     *     for the server
     */
    public final double originateTimeSecondsSince1900;

    /** the local time at which the request arrived at the server */
    public final double receiveTimeSecondsSince1900;

    /**
     * the local time at which the reply departed the server for
     *     the client
     */
    public final double transmitTimeSecondsSince1900;

    // ── Public Functions ───────────────────────────────────────────────────────

    @Override
    public boolean equals(Object o) {
        // Every field below takes part, so two packets are equal only when all twelve match.
        if (this == o) {
            return true;
        }
        if (!(o instanceof NtpPacket)) {
            return false;
        }
        NtpPacket other = (NtpPacket) o;
        if (warningLeapSecond != other.warningLeapSecond) {
            return false;
        }
        if (protocolVersion != other.protocolVersion) {
            return false;
        }
        if (protocolMode != other.protocolMode) {
            return false;
        }
        if (stratum != other.stratum) {
            return false;
        }
        if (maximumPollIntervalPowerOfTwo != other.maximumPollIntervalPowerOfTwo) {
            return false;
        }
        if (precisionPowerOfTwo != other.precisionPowerOfTwo) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, keeping equals
        // consistent with hashCode.
        if (Double.compare(rootDelaySeconds, other.rootDelaySeconds) != 0) {
            return false;
        }
        if (Double.compare(rootDispersionSeconds, other.rootDispersionSeconds) != 0) {
            return false;
        }
        if (Double.compare(referenceTimeSecondsSince1900, other.referenceTimeSecondsSince1900) != 0) {
            return false;
        }
        if (Double.compare(originateTimeSecondsSince1900, other.originateTimeSecondsSince1900) != 0) {
            return false;
        }
        if (Double.compare(receiveTimeSecondsSince1900, other.receiveTimeSecondsSince1900) != 0) {
            return false;
        }
        if (Double.compare(transmitTimeSecondsSince1900, other.transmitTimeSecondsSince1900) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step adds a field and multiplies by 31, so field order changes the hash; overflow
        // wraps silently.
        int result = warningLeapSecond * 31;
        result = (protocolVersion + result) * 31;
        result = (protocolMode + result) * 31;
        result = (stratum + result) * 31;
        result = (maximumPollIntervalPowerOfTwo + result) * 31;
        result = (precisionPowerOfTwo + result) * 31;
        // Double.hashCode follows the same bit rules as Double.compare, so equal packets hash
        // equally.
        result = (Double.hashCode(rootDelaySeconds) + result) * 31;
        result = (Double.hashCode(rootDispersionSeconds) + result) * 31;
        result = (Double.hashCode(referenceTimeSecondsSince1900) + result) * 31;
        result = (Double.hashCode(originateTimeSecondsSince1900) + result) * 31;
        result = (Double.hashCode(receiveTimeSecondsSince1900) + result) * 31;
        return Double.hashCode(transmitTimeSecondsSince1900) + result;
    }

    @Override
    public String toString() {
        // Byte fields are cast to int so they print as signed numbers, for example -6 for a
        // precision of 2^-6 seconds.
        return ("NtpPacket(warningLeapSecond=" + ((int) warningLeapSecond) + ", protocolVersion=" + ((int) protocolVersion) + ", protocolMode=" + ((int) protocolMode) + ", stratum=" + ((int) stratum) + ", maximumPollIntervalPowerOfTwo=" + ((int) maximumPollIntervalPowerOfTwo) + ", precisionPowerOfTwo=" + ((int) precisionPowerOfTwo) + ", rootDelaySeconds=" + rootDelaySeconds + ", rootDispersionSeconds=" + rootDispersionSeconds + ", referenceTimeSecondsSince1900=" + referenceTimeSecondsSince1900 + ", originateTimeSecondsSince1900=" + originateTimeSecondsSince1900 + ", receiveTimeSecondsSince1900=" + receiveTimeSecondsSince1900 + ", transmitTimeSecondsSince1900=" + transmitTimeSecondsSince1900 + ")");
    }
}
