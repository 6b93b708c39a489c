package ir.tapsell.mediation.clock.internal

import ir.tapsell.mediation.clock.TapsellClock

/**
 * Builds the clock's sync service from its engine, on the clock's first use.
 */
internal class ClockServiceFactory(private val clock: TapsellClock) : () -> ClockServiceHolder {
    /**
     * Each call builds a new service, starting IDLE with no sync recorded.
     */
    override fun invoke() = ClockServiceHolder(ClockService(clock.engine))
}

internal class ClockServiceHolder(val clockService: ClockService)
