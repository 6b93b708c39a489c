package ir.tapsell.mediation.core.utils.common.rx

import ir.tapsell.mediation.core.internal.log.Tlog

/**
 * Hands each accepted element to the subscribers of that moment.
 */
class PublishRelay<T> : Relay<T>() {
    /**
     * Elements accepted before a subscriber joins are not replayed to it.
     */
    override fun accept(element: T) = onNext(element)
}

/**
 * Keeps the last element and replays it to each new subscriber.
 */
class BehaviorRelay<T>(initial: T? = null) : Relay<T>() {
    /**
     * Volatile, so a subscriber on another thread sees the latest element.
     */
    @Volatile
    var value: T? = initial
        private set

    override fun accept(element: T) {
        value = element
        onNext(element)
    }

    override fun subscribe(observer: Observer<T>) {
        super.subscribe(observer)
        // With a null initial value, nothing is replayed until the first accept.
        value?.let { observer.onNext(it) }
    }
}

/**
 * Subscribes [to] for every element; an error it throws is logged.
 */
fun <T> Relay<T>.justDo(to: (T) -> Unit) =
    subscribe(onError = { Tlog.error("Relay", "Error in relay subscriber", it) }, onNext = to)
