package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.utils.common.Time

/**
 * Runs [action] once no new element has come for [delay]; [pendingId] names the latest scheduled
 * run, so earlier ones do nothing.
 */
class Debouncer(val delay: Time) {
    var action: () -> Unit = {}
    /**
     * Volatile, since it is written on one thread and compared on the executor's.
     */
    @Volatile var pendingId: String? = null
    val scheduler: TapsellExecutor = TapsellExecutors.computationExecutor
}

/**
 * Runs [action] at most once per [delay], with the last element of the window.
 */
class Throttler(val delay: Time) {
    var action: () -> Unit = {}
    @Volatile var pendingId: String? = null
    val scheduler: TapsellExecutor = TapsellExecutors.computationExecutor
}

class DebounceTask(private val debouncer: Debouncer, private val id: String) : () -> Unit {
    override fun invoke() {
        // When a newer element has replaced pendingId, this run is stale and does nothing.
        if (debouncer.pendingId == id) debouncer.action()
    }
}

/**
 * Ends a throttle window; while the window stays open (the action kept [id] pending) the next tick
 * is scheduled.
 */
class ThrottleTask(private val throttler: Throttler, private val id: String) : () -> Unit {
    override fun invoke() {
        if (throttler.pendingId != id) return
        throttler.action()
        // If the action left the same id pending, the window stays open and this task ticks again
        // after delay.
        if (throttler.pendingId == id) throttler.scheduler.schedule(throttler.delay, this)
    }
}
