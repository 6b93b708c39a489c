package ir.tapsell.mediation.core.utils.common.rx

/**
 * What an observer runs: on subscription, on each element and on an error.
 */
class Executor<T>(
    val onSubscribe: (() -> Unit)? = null,
    val onNext: (T) -> Unit,
    val onError: (Throwable) -> Unit,
)

/**
 * A predicate over elements of T, held as [checker].
 */
class Filter<T>(val checker: (T) -> Boolean)
