/*
 * Dagger component for the clock module that depends on CoreComponent's bindings. It can inject
 * ClockInitializer and exposes TapsellClock.
 */
package ir.tapsell.mediation.clock.di

import ir.tapsell.mediation.clock.ClockInitializer
import ir.tapsell.mediation.clock.TapsellClock
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent
import ir.tapsell.mediation.di.dagger.Component

@Component(dependencies = [CoreComponent::class])
internal interface ClockComponent : TapsellModuleComponent {
    fun inject(initializer: ClockInitializer)
    fun clock(): TapsellClock
}
