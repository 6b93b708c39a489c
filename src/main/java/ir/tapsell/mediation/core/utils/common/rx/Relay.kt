/*
 * Fans each element out to registered Observers. Its fluent methods set filters, debouncing,
 * throttling and an emit-every count for the next subscriber. The lambda form of subscribe
 * captures that configuration into a new Observer. subscribe(observer) then resets it, so each
 * configuration applies to one subscription and must be set before subscribing.
 */
package ir.tapsell.mediation.core.utils.common.rx

import ir.tapsell.mediation.core.internal.Debouncer
import ir.tapsell.mediation.core.internal.Throttler
import ir.tapsell.mediation.core.utils.common.Time

abstract class Relay<T>: Consumer<T> {
    override abstract fun accept(element: T)
    private var debouncer: Debouncer? = null
    private var throttler: Throttler? = null
    private var observers = mutableListOf<Observer<T>>()
    private var filters: MutableList<Filter<T>> = mutableListOf()
    private var onEvery: Int = 1
    fun debounce(interval: Time): Relay<T> {
        debouncer = Debouncer(interval)
        return this
    }

    fun emitEvery(count: Int): Relay<T> {
        onEvery = count
        return this
    }

    fun filter(checker: (T) -> Boolean): Relay<T> {
        filters.add(Filter<T>(checker))
        return this
    }

    fun onNext(element: T) {
        // Iterates a copy so subscribing from a callback does not disturb the loop. A throw from
        // one observer goes to its own onError, and the rest still receive the element.
        observers.toList().forEach {
            try {
                it.onNext(element)
            } catch (e: Throwable) {
                it.onError(e)
            }
        }
    }


    open fun subscribe(observer: Observer<T>) {
        // A fresh list rather than clear(), because the Observer just built still holds the old
        // list.
        filters = mutableListOf()
        debouncer = null
        throttler = null
        onEvery = 1
        observers.add(observer)
        try {
            observer.onSubscribe()
        } catch (e: Throwable) {
            observer.onError(e)
        }
    }

    fun throttleLast(interval: Time): Relay<T> {
        throttler = Throttler(interval)
        return this
    }

    fun subscribe(
        onSubscribe: (() -> Unit)? = null,
        onError: (Throwable) -> Unit,
        onNext: (T) -> Unit
    ) {
        val observer = Observer(
            Executor(
                onSubscribe = onSubscribe,
                onNext = onNext,
                onError = onError
            ),
            filters = filters,
            debouncer = debouncer,
            throttler = throttler,
            bulkCount = onEvery
        )

        subscribe(observer)
    }
}
