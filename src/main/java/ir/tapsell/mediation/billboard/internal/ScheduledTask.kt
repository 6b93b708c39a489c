/*
 * Holds a runnable with the time it should fire and its delay.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.Time

internal data class ScheduledTask(val todo: Runnable, val triggerTime: Time, val delay: Time)
