/*
 * Starts the clock module: it builds the clock component on top of the core component and keeps
 * the clock that component gives. It then registers the component under CLOCK and schedules the
 * init task on the CPU executor.
 */
package ir.tapsell.mediation.clock

import android.content.Context
import ir.tapsell.mediation.clock.di.ClockComponent
import ir.tapsell.mediation.clock.internal.ClockComponentImpl
import ir.tapsell.mediation.clock.internal.ClockInitTask
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.init.TapsellComponentInitializer
import ir.tapsell.mediation.di.javax.inject.Inject

internal class ClockInitializer : TapsellComponentInitializer() {
    @Inject
    lateinit var clock: TapsellClock

    override fun initialize(context: Context) {
        // The core component must already be registered, or initialization stops here.
        val coreComponent = TapsellInternals.getComponent(CoreComponent::class.java)
                ?: throw ComponentNotAvailableException("Core")

        val clockComponent = ClockComponentImpl(coreComponent)

        clock = clockComponent.clock()

        TapsellInternals.registerComponent(
                TapsellInternals.CLOCK,
                ClockComponent::class.java,
                clockComponent
        )
        // The task receives this initializer, so clock is already assigned when it is scheduled.
        cpuExecutor(ClockInitTask(this))
    }
}
