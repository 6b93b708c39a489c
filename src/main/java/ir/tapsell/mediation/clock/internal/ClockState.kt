package ir.tapsell.mediation.clock.internal

import ir.tapsell.mediation.core.internal.TapsellStorage

/**
 * The last sync result in storage, under the keys TapsellClock reads: the device time and the time
 * since boot when the answer came, and the offset of the server's time from the device's.
 */
internal class ClockState(val storage: TapsellStorage) {
    fun update(timestamps: ClockTimestamps) {
        // All three keys are written in one edit, so they change together.
        storage.preferences.edit()
            .putLong("clock_cached_current_time", timestamps.currentTime)
            .putLong("clock_cached_elapsed_time", timestamps.receiveTime)
            .putLong("clock_cached_offset", timestamps.offset)
            .apply()
    }
}
