/*
 * Receives elements one at a time through accept, returning nothing.
 */
package ir.tapsell.mediation.core.utils.common.rx

interface Consumer<T> {
    fun accept(element: T)
}
