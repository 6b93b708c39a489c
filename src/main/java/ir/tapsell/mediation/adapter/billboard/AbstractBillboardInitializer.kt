/*
 * Base initializer for the Billboard adapter, which starts the billboard core from the network
 * config and wires the adapter's dependency graph. initialize hands the config to a
 * BillboardCoreInitializer and then reports success with a registry that the subclass builds.
 * buildComponent pulls the sentry and session components from TapsellInternals, extends the core
 * Moshi instance and builds a BillboardAdapterComponentImpl. The same coreInitializer instance
 * backs both methods, so state set in one is seen by the other.
 */
package ir.tapsell.mediation.adapter.billboard

import android.content.Context
import ir.tapsell.mediation.adapter.billboard.internal.BillboardAdapterComponent
import ir.tapsell.mediation.adapter.billboard.internal.BillboardAdapterComponentImpl
import ir.tapsell.mediation.adapter.billboard.internal.BillboardOnboardAdsHolder
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.billboard.BillboardCoreInitializer
import ir.tapsell.mediation.billboard.di.BillboardComponent
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.di.dagger.internal.Preconditions
import ir.tapsell.mediation.sentry.di.SentryComponent
import ir.tapsell.mediation.session.di.SessionComponent

abstract class AbstractBillboardInitializer :
    AdapterInitializer<BillboardAdapterComponent>() {

    /**
     * Both values are fixed: components are typed as BillboardAdapterComponent and the network is
     * reported as Tapsell.
     */
    override val componentType: Class<BillboardAdapterComponent> = BillboardAdapterComponent::class.java
    override val adNetwork: AdNetwork.Name = AdNetwork.Name.Tapsell

    /**
     * One instance per initializer, shared by initialize and buildComponent.
     */
    private val coreInitializer = BillboardCoreInitializer()

    override fun initialize(
        context: Context,
        config: AdNetworkConfig,
        listener: AdNetworkInitializationListener
    ) {
        // If this throws, the listener is never told of success; success is reported as soon as
        // this call returns.
        coreInitializer.initialize(config)
        listener.onSuccess(
            createAdapterRegistry()
        )
    }

    override fun buildComponent(
        core: CoreComponent,
        mediator: MediatorComponent
    ): BillboardAdapterComponent {
        // requireComponent is used for both lookups, so these two components must already be
        // registered when the graph is built.
        val sentry = TapsellInternals.requireComponent(SentryComponent::class.java)
        val session = TapsellInternals.requireComponent(SessionComponent::class.java)
        // The core Moshi instance is extended before the billboard component is built.
        coreInitializer.extendMoshi(core.tapsellMoshi())
        // The same holder instance goes into both the billboard component and the adapter
        // component, so both work on one set of onboard ads.
        val onboardAdsHolder = BillboardOnboardAdsHolder()

        // checkNotNull throws NullPointerException for a null argument, so the component is never
        // built around a null dependency.
        val coreComponent = Preconditions.checkNotNull(core)
        val sentryComponent = Preconditions.checkNotNull(sentry)
        val mediatorComponent = Preconditions.checkNotNull(mediator)
        val sessionComponent = Preconditions.checkNotNull(session)
        val billboardComponent = Preconditions.checkNotNull(coreInitializer.buildComponent(onboardAdsHolder))
        val adsHolder = Preconditions.checkNotNull(onboardAdsHolder)
        Preconditions.checkBuilderRequirement(adsHolder, BillboardOnboardAdsHolder::class.java)
        Preconditions.checkBuilderRequirement(coreComponent, CoreComponent::class.java)
        Preconditions.checkBuilderRequirement(sentryComponent, SentryComponent::class.java)
        Preconditions.checkBuilderRequirement(sessionComponent, SessionComponent::class.java)
        Preconditions.checkBuilderRequirement(mediatorComponent, MediatorComponent::class.java)
        Preconditions.checkBuilderRequirement(billboardComponent, BillboardComponent::class.java)
        return BillboardAdapterComponentImpl(coreComponent, mediatorComponent, billboardComponent, adsHolder)
    }

    /**
     * Called from initialize; the returned registry is what the listener receives on success.
     */
    abstract fun createAdapterRegistry(): AdapterRegistry
}
