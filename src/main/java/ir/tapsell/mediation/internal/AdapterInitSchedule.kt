package ir.tapsell.mediation.internal

import android.content.Context
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.di.MediatorComponent

internal class AdapterInitSchedule(
    private val component: MediatorComponent,
    private val initializer: AdapterInitializer<*>,
    private val context: Context
) : () -> Unit {
    /**
     * Initialization is deferred until the primary lifecycle completes, because the network configs
     * read by the action come from that stage.
     */
    override fun invoke() {
        component.mediatorLifecycle().primaryLifecycle.wait(
            AdapterInitAction(
                component,
                initializer,
                context
            )
        )
    }
}
