package ir.tapsell.mediation.internal

import ir.tapsell.mediation.LogTag.T_MEDIATOR
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.di.MediatorComponent

/**
 * Finds the mediator for Unity's calls; without it, logs the caller's error message and gives null.
 */
internal object MediatorLocator {
    /**
     * Gives null rather than throwing, so every caller must return early; each failed lookup logs
     * the caller's message once.
     */
    fun getComponent(errorMessage: String): MediatorComponent? =
        TapsellInternals.getComponent(MediatorComponent::class.java)
            ?: null.also { Tlog.error(T_MEDIATOR, errorMessage, "Reason" to "The mediator is not initialized") }
}
