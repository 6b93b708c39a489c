package ir.tapsell.mediation.clock.internal

import ir.tapsell.mediation.clock.ClockConfig

/**
 * What the clock's sync service is built from: the store of the last sync result and the config
 * naming the NTP hosts.
 */
class ClockEngine internal constructor(internal val state: ClockState, internal val config: ClockConfig)
