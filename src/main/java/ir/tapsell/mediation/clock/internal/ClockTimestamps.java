package ir.tapsell.mediation.clock.internal;

/**
 * A sync result: the device time (ms) and the time since boot (ms) when the answer came, the offset
 * (ms) of the server's time from the device's, and the device clock they were read from.
 */
public final class ClockTimestamps {
    public final long currentTime;
    public final long receiveTime;
    public final long offset;
    public final DeviceClock deviceClock;

    public ClockTimestamps(long currentTime, long receiveTime, long offset, DeviceClock deviceClock) {
        this.currentTime = currentTime;
        this.receiveTime = receiveTime;
        this.offset = offset;
        this.deviceClock = deviceClock;
    }
}
