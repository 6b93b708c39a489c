/*
 * Plugs the Admob network into the mediation adapter setup. buildComponent stores the core and
 * mediator components in the shared AdmobDependencies holder and returns a new
 * AdmobAdapterComponentImpl. initialize starts the MobileAds SDK, and once its callback delivers a
 * status, it runs AdmobInitAction on cpuExecutor with the listener, this initializer and that
 * status. Subclasses decide which adapters make up the registry.
 */
package ir.tapsell.mediation.adapter.admob

import android.content.Context
import com.google.android.gms.ads.MobileAds
import ir.tapsell.mediation.adapter.admob.internal.AdmobAdapterComponent
import ir.tapsell.mediation.adapter.admob.internal.AdmobAdapterComponentImpl
import ir.tapsell.mediation.adapter.admob.internal.AdmobDependencies
import ir.tapsell.mediation.adapter.admob.internal.AdmobInitAction
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.di.MediatorComponent

abstract class AbstractAdmobInitializer : AdapterInitializer<AdmobAdapterComponent>() {


    override val adNetwork: AdNetwork.Name = AdNetwork.Name.Admob
    override val componentType: Class<AdmobAdapterComponent> = AdmobAdapterComponent::class.java

    override fun buildComponent(
        core: CoreComponent,
        mediator: MediatorComponent,
    ): AdmobAdapterComponent {
        // The holder is written before the component object is created, and each call replaces the
        // values set by an earlier one.
        AdmobDependencies.coreComponent = core
        AdmobDependencies.mediatorComponent = mediator
        return AdmobAdapterComponentImpl()
    }

    override fun initialize(
        context: Context,
        config: AdNetworkConfig,
        listener: AdNetworkInitializationListener,
    ) {
        // The completion callback does not do the work itself; it hands the status to cpuExecutor.
        MobileAds.initialize(context) { status ->
            cpuExecutor(AdmobInitAction(listener, this, status))
        }
    }

    abstract fun createAdapterRegistry(): AdapterRegistry
}
