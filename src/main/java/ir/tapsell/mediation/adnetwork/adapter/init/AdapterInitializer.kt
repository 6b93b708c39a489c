package ir.tapsell.mediation.adnetwork.adapter.init

import android.content.Context
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.init.TapsellComponentInitializer
import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.internal.AdNetworkDescriptors
import ir.tapsell.mediation.internal.AdapterInitSchedule

/**
 * Starts a network's adapter, as a sub-component of the mediator: builds and registers the
 * adapter's component, marks the network active, and initializes the adapter once the mediator
 * has the network's config.
 */
abstract class AdapterInitializer<T : AdapterComponent> : TapsellComponentInitializer() {
    abstract val adNetwork: AdNetwork.Name
    abstract val componentType: Class<T>

    /**
     * Set only in initialize(context); calling getComponent before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapterComponent: T

    fun getComponent(): T = adapterComponent

    @Throws(ComponentNotAvailableException::class)
    abstract fun buildComponent(core: CoreComponent, mediator: MediatorComponent): T

    /**
     * Initializes the network with its [config]; the result goes to [listener].
     */
    abstract fun initialize(context: Context, config: AdNetworkConfig, listener: AdNetworkInitializationListener)

    override fun initialize(context: Context) {
        // Core and mediator must already be registered; if either is missing, this throws before
        // anything is built or registered.
        val core = TapsellInternals.getComponent(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException(TapsellInternals.CORE)
        val mediator = TapsellInternals.getComponent(MediatorComponent::class.java)
            ?: throw ComponentNotAvailableException(TapsellInternals.MEDIATOR)
        adapterComponent = buildComponent(core, mediator)
        // The component is registered before the network is marked active, so the schedule below
        // runs with it in place.
        TapsellInternals.registerComponent(adNetwork.name, componentType, adapterComponent)
        // From here the network counts as active, even before its config arrives.
        AdNetworkDescriptors.activeNetworks.add(adNetwork)
        // Initialization with the network's config is handed to AdapterInitSchedule, along with
        // this initializer and the context.
        AdapterInitSchedule(mediator, this, context).invoke()
    }
}

/**
 * An adapter's component, registered under its initializer's component type.
 */
interface AdapterComponent : TapsellModuleComponent

/**
 * How a network's initialization ended: with its adapters, or with a failure message.
 */
interface AdNetworkInitializationListener {
    fun onSuccess(registry: AdapterRegistry)
    fun onFailure(message: String)
}
