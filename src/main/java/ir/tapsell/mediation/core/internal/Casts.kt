/*
 * Casts any value to T, or yields null when it isn't one.
 */
package ir.tapsell.mediation.core.internal

inline fun <reified T> Any?.asType(): T? = this as? T
