/*
 * Starts one adapter's initialization with the config the mediator holds for that adapter's
 * network. It passes along a MediatorAdapterInitializers built from the component, the adapter
 * initializer and that config's timeout.
 */
package ir.tapsell.mediation.internal

import android.content.Context
import ir.tapsell.mediation.LogTag.T_ADAPTER
import ir.tapsell.mediation.LogTag.T_MEDIATOR
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.core.LogTag.T_INIT
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.di.MediatorComponent

internal class AdapterInitAction(
    private val component: MediatorComponent,
    private val initializer: AdapterInitializer<*>,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // The configs are read when the action runs, not when it is constructed.
        val adNetworksConfig = component.adNetworkConfigProvider().configs
        val adNetwork = initializer.adNetwork
        // When no config names this network, nothing is logged or initialized; when names repeat,
        // the first matching config is used.
        val config = adNetworksConfig.find { it.name == adNetwork }
        config?.let {
            Tlog.trace(
                T_MEDIATOR,
                T_ADAPTER,
                T_INIT,
                "Requesting for adNetwork adapter initialization.",
                "AdNetwork" to initializer.adNetwork
            )
            initializer.initialize(
                context,
                config,
                MediatorAdapterInitializers(component, initializer, it.timeout)
            )
        }
    }
}
