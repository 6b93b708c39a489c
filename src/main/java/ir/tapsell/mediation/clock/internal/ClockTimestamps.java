package ir.tapsell.mediation.clock.internal;

/**
 * Three long times with no unit or epoch fixed here; callers define them.
 */
public final class ClockTimestamps {
    public final long originateTime;
    public final long receiveTime;
    public final long transmitTime;

    // The last parameter only marks this constructor and is not used.
    public ClockTimestamps(long originateTime, long receiveTime, long transmitTime, ConstructorMarker marker) {
        this.originateTime = originateTime;
        this.receiveTime = receiveTime;
        this.transmitTime = transmitTime;
    }
}
