/*
 * Holds a paused runnable with the time it had left.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.Time

/**
 * remainedTime stores the time the runnable still had left.
 */
internal data class PausedTask(val todo: Runnable, val remainedTime: Time)
