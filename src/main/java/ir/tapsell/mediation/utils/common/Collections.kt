package ir.tapsell.mediation.utils.common

import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.Relay

/**
 * The relay kept under [key], made on first use.
 */
fun <K, T> MutableMap<K, Relay<T>>.fetchOrCreate(key: K): Relay<T> = getOrPut(key) { PublishRelay() }
