/*
 * The contract for a component's startup hook, created by reflection and run once by Initializer.
 */
package ir.tapsell.mediation.core.internal.init

import android.content.Context

abstract class TapsellComponentInitializer {
    @Throws(ComponentNotAvailableException::class)
    abstract fun initialize(context: Context)

    open val subComponents: List<ComponentDescriptor>
        get() = emptyList()
}
