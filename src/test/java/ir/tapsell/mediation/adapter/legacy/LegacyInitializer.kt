package ir.tapsell.mediation.adapter.legacy

import android.app.Activity
import android.content.Context
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterComponent
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.di.MediatorComponent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A test adapter under the name the Legacy network's descriptor gives (the real legacy adapter is
 * not in the build), so the mediator starts it as it starts every adapter. It answers by its
 * config's key: "fail" fails, "silent" never answers, any other key gives one rewarded adapter.
 * It starts only while [enabled], so other runs (the start example) go without it.
 */
class LegacyInitializer : AdapterInitializer<LegacyInitializer.Component>() {
    /**
     * The component exposes nothing; it exists only so the initializer has a component type to
     * register.
     */
    interface Component : AdapterComponent

    override val adNetwork = AdNetwork.Name.Legacy
    override val componentType = Component::class.java

    override fun initialize(context: Context) {
        // Skipping super means the mediator never sees this network, so enabled must be set before
        // the app starts.
        if (enabled) super.initialize(context)
    }

    override fun buildComponent(core: CoreComponent, mediator: MediatorComponent) = object : Component {}

    override fun initialize(context: Context, config: AdNetworkConfig, listener: AdNetworkInitializationListener) {
        // Every config is recorded before any answer, including for "silent", so tests can check
        // what was passed.
        configs += config
        when (config.key) {
            "fail" -> listener.onFailure("no network")
            "silent" -> Unit
            else -> listener.onSuccess(AdapterRegistry.for_(adNetwork).withType(AdType.REWARDED, adapter))
        }
    }

    companion object {
        /**
         * Volatile because tests set the flag on their own thread while the initializer may read
         * it on another.
         */
        @Volatile
        var enabled = false
        /**
         * A CopyOnWriteArrayList lets initialize append while a test reads.
         */
        val configs = CopyOnWriteArrayList<AdNetworkConfig>()

        /**
         * One shared adapter for every successful start; its requests and shows never call their
         * listeners.
         */
        val adapter = object : RewardedAdapter() {
            override fun requestNewAd(request: AdapterRequest.Rewarded, activity: Activity?, listener: AdNetworkRequestListener) = Unit
            override fun showAd(id: String, options: AdOptions.Rewarded?, activity: Activity, listener: AdapterAdStateListener.Rewarded) = Unit
        }
    }
}
