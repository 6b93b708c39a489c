/*
 * Keeps the Context, plus a helper that LazyHelperInitializer builds from this holder the first
 * time it is accessed.
 */
package ir.tapsell.mediation.internal

import android.content.Context

internal class ContextHolder(val context: Context) {
    val lazyHelper = lazy(LazyHelperInitializer(this))
}
