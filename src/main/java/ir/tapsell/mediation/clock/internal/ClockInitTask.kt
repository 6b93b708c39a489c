package ir.tapsell.mediation.clock.internal

import ir.tapsell.mediation.clock.ClockInitializer

/**
 * Starts the clock's first syncs once the clock component is registered.
 */
internal class ClockInitTask(private val initializer: ClockInitializer) : () -> Unit {
    /**
     * The clock itself decides how its first syncs start.
     */
    override fun invoke() = initializer.clock.initialize()
}
