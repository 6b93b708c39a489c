/*
 * Forwards elements to an Executor's callbacks only if they pass every filter. Each passing
 * element then goes through exactly one gate: the debouncer first, then the throttler, otherwise
 * bulk counting. With a debouncer or throttler, onNext only stores the element in currentElement
 * and schedules a task. The actions installed in init read that field later and make the actual
 * emission.
 */
package ir.tapsell.mediation.core.utils.common.rx

import ir.tapsell.mediation.core.internal.DebounceTask
import ir.tapsell.mediation.core.internal.Debouncer
import ir.tapsell.mediation.core.internal.ThrottleTask
import ir.tapsell.mediation.core.internal.Throttler
import ir.tapsell.mediation.core.utils.common.IdGenerator

class Observer<T>(
    private val on: Executor<T>,
    private val filters: List<Filter<T>> = emptyList(),
    private val debouncer: Debouncer? = null,
    private val throttler: Throttler? = null,
    private val bulkCount: Int = 1
) {

    init {
        // The action sends whatever element was stored most recently, not necessarily the one
        // present when its task was scheduled.
        debouncer?.apply {
            action = {
                if (currentElement != null) {
                    on.onNext(currentElement!!)
                }
            }
        }


        throttler?.apply {
            action = {
                if (currentElement == null) {
                    // Nothing arrived since the last emission, so clearing pendingId lets the next
                    // onNext schedule a new throttle task.
                    pendingId = null
                } else {
                    on.onNext(currentElement!!)
                    currentElement = null
                }
            }
        }
    }

    private var count: Int = 0
    private var currentElement: T? = null
    private fun shouldCall(value: T): Boolean {
        var shouldCall = true
        for (filter in filters) {
            // The first failing filter ends the loop; an empty filter list lets every element
            // through.
            if (filter.checker(value).not()) {
                shouldCall = false
                break
            }
        }
        return shouldCall
    }

    fun onError(e: Throwable) {
        on.onError(e)
    }

    fun onNext(element: T) {

        if (shouldCall(value = element).not())
            return

        if (debouncer != null) {
            currentElement = element
            debouncer.pendingId = IdGenerator.generateCustomId(6)
            debouncer.scheduler.schedule(
                debouncer.delay,
                DebounceTask(debouncer, debouncer.pendingId!!)
            )
            return
        }


        if (throttler != null) {
            currentElement = element
            if (throttler.pendingId == null) {
                throttler.pendingId = IdGenerator.generateCustomId()
                throttler.scheduler.schedule(
                    throttler.delay,
                    ThrottleTask(throttler, throttler.pendingId!!)
                )
            }
            return
        }
        // Reached only without a debouncer or throttler. With bulkCount 3, the first two calls
        // just count, and the third is forwarded and resets count to 0.
        count++
        if (bulkCount == count) {
            count = 0
            on.onNext(element)
        }
    }

    fun onSubscribe() {
        on.onSubscribe?.invoke()
    }

}
