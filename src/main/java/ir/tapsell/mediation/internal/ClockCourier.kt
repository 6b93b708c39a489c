package ir.tapsell.mediation.internal

import android.os.SystemClock
import ir.tapsell.mediation.core.utils.common.millis

/**
 * The clock request latencies are measured by: time since boot, which changes of the device's
 * clock do not move.
 */
internal class ClockCourier {
    /**
     * Counts time spent in deep sleep; only the difference between two readings means anything.
     */
    fun now() = millis(SystemClock.elapsedRealtime())
}
