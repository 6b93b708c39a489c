package ir.tapsell.mediation.clock

import android.os.SystemClock
import ir.tapsell.mediation.clock.internal.ClockEngine
import ir.tapsell.mediation.clock.internal.ClockReading
import ir.tapsell.mediation.clock.internal.ClockService
import ir.tapsell.mediation.clock.internal.ClockServiceFactory
import ir.tapsell.mediation.clock.internal.ClockServiceHolder
import ir.tapsell.mediation.clock.internal.ClockSource
import ir.tapsell.mediation.clock.internal.ClockSyncTask
import ir.tapsell.mediation.clock.internal.ClockTimestamps
import ir.tapsell.mediation.clock.internal.SyncState
import ir.tapsell.mediation.core.internal.ioExecutor
import ir.tapsell.mediation.core.utils.common.seconds
import ir.tapsell.mediation.di.javax.inject.Inject
import kotlin.math.abs

public class TapsellClock @Inject constructor(
    private val trustedClock: ClockSource,
    internal val engine: ClockEngine
) {

    /**
     * Created on first use, so no clock service exists until a time is requested or initialize
     * runs.
     */
    private val service: Lazy<ClockServiceHolder> = lazy(ClockServiceFactory(this))

    public fun getCurrentNtpTimeMs(): Long? {
        val clockService = service.value.clockService
        if (clockService.state.get() == SyncState.STOPPED) {
            throw IllegalStateException("Service already shutdown")
        }
        // Read the last sync result from storage; an elapsed time of 0 means nothing is cached
        val cache = clockService.cache
        val currentTime = cache.store.storage.getLong("clock_cached_current_time", 0L)
        val elapsedTime = cache.store.storage.getLong("clock_cached_elapsed_time", 0L)
        val offset = cache.store.storage.getLong("clock_cached_offset", 0L)
        // An elapsed time of 0 doubles as "nothing cached", because getLong returns 0 for missing
        // keys.
        var timestamps: ClockTimestamps? = if (elapsedTime == 0L) {
            null
        } else {
            ClockTimestamps(currentTime, elapsedTime, offset, cache.deviceClock)
        }
        // Require an elapsedRealtime-monotonic sync sequence for timestamps to be valid.
        // If the system clock was changed after sync, the measured elapsed delta will have
        // diverged from the measured wall-clock delta since sync.
        // We require at least SECOND accuracy to account for any rounding errors.
        // Note: the actual time reported by System.currentTime() is not modified here, this
        // logic is only to determine whether the cache is still usable.
        if (clockService.state.get() == SyncState.IDLE && timestamps != null && abs(timestamps.currentTime - timestamps.receiveTime - (System.currentTimeMillis() - SystemClock.elapsedRealtime())) >= 1000) {
            // Locked on the cache so the three keys are removed together while another thread may
            // be writing them.
            synchronized(cache) {
                val storage = cache.store.storage
                storage.remove("clock_cached_current_time")
                storage.remove("clock_cached_elapsed_time")
                storage.remove("clock_cached_offset")
            }
            timestamps = null
        }
        val currentTimeReading: ClockReading?
        if (timestamps == null) {
            // No usable cache: request a sync if the last attempt is old enough
            if (SystemClock.elapsedRealtime() - clockService.lastSyncRequestTime.get() >= clockService.minSyncIntervalMs) {
                if (clockService.state.get() == SyncState.STOPPED) {
                    throw IllegalStateException("Service already shutdown")
                }
                // Skipped while a sync is already running, to avoid queuing duplicate tasks.
                if (clockService.state.get() != SyncState.SYNCING) {
                    // Scheduled with a one-second delay on the IO executor; this call returns null
                    // instead of waiting for the result.
                    ioExecutor(seconds(1L), ClockSyncTask(clockService))
                }
            }
            currentTimeReading = null
        } else {
            val deltaFromStartMs: Long = SystemClock.elapsedRealtime() - timestamps.receiveTime
            // Refresh a stale cache in the background, still answering from it meanwhile
            if (deltaFromStartMs >= clockService.maxDriftMs && SystemClock.elapsedRealtime() - clockService.lastSyncRequestTime.get() >= clockService.minSyncIntervalMs) {
                if (clockService.state.get() == SyncState.STOPPED) {
                    throw IllegalStateException("Service already shutdown")
                }
                if (clockService.state.get() != SyncState.SYNCING) {
                    ioExecutor(seconds(1L), ClockSyncTask(clockService))
                }
            }
            val syncedTimeMs = timestamps.currentTime + timestamps.offset
            // Time is advanced by elapsedRealtime since receive, so later wall-clock changes do
            // not shift it. Example: synced 10000 with offset 200, received at 500, elapsed now
            // 2500, giving 10200 plus 2000, which is 12200.
            val timeMs = SystemClock.elapsedRealtime() - timestamps.receiveTime + syncedTimeMs
            currentTimeReading = ClockReading(timeMs, deltaFromStartMs)
        }
        return currentTimeReading?.timeMs

    }

    public fun getCurrentTrustedTimeMs(): Long? {
        // Null when the trusted time client is not available.
        return trustedClock.trustedTimeClient?.computeCurrentUnixEpochMillis()
    }
    public fun initialize() {
        val clockService : ClockService = service.value.clockService
        if (clockService.state.get() == SyncState.STOPPED) {
            throw IllegalStateException("Service already shutdown")
        }
        if (clockService.state.get() != SyncState.SYNCING) {
            ioExecutor(seconds(1L), ClockSyncTask(clockService))
        }
        // The trusted clock is synced every time, even when an NTP sync is already running.
        trustedClock.sync()
    }


}
