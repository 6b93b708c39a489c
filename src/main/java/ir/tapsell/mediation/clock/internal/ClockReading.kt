package ir.tapsell.mediation.clock.internal

/**
 * A corrected time, and how long ago (elapsed time) the sync it comes from answered.
 */
internal class ClockReading(val timeMs: Long, val deltaFromStartMs: Long)
