package ir.tapsell.mediation.clock.internal

import android.os.SystemClock
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * The SNTP sync service: whether a sync runs, the cache of the last result, and when (elapsed time)
 * the last sync ended. A sync is asked for again at most every [minSyncIntervalMs], and once a
 * result is [maxDriftMs] old.
 */
internal class ClockService(private val engine: ClockEngine) {
    /**
     * Only one sync runs at a time: a task moves this from IDLE to SYNCING atomically or gives up.
     */
    val state = AtomicReference(SyncState.IDLE)
    val cache = ClockCache(engine.state, DeviceClock)
    /**
     * Elapsed time when the last sync ended; 0 until the first one ends.
     */
    val lastSyncRequestTime = AtomicLong(0L)
    val minSyncIntervalMs = TimeUnit.MINUTES.toMillis(1)
    val maxDriftMs = TimeUnit.MINUTES.toMillis(1)

    /** Read at each sync, so a config update applies to the next one. */
    val ntpHosts: List<String> get() = engine.config.ntpHosts
}

/**
 * The stored sync result and the device clock it was measured on; writers and removers lock on it.
 */
internal class ClockCache(val store: ClockState, val deviceClock: DeviceClock)

/**
 * The device's clock: its wall time, which the user may set, and the time since boot, which they
 * cannot.
 */
internal object DeviceClock {
    fun currentTimeMs() = System.currentTimeMillis()
    /**
     * The time since boot keeps counting through wall-clock changes, so intervals are measured
     * with it.
     */
    fun elapsedTimeMs() = SystemClock.elapsedRealtime()
}
