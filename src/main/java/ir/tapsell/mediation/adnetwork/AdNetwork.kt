package ir.tapsell.mediation.adnetwork

import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.init.ComponentDescriptor

/**
 * The ad networks an adapter can be installed for. Each one's descriptor names its adapter's
 * initializer, started as a sub-component of the mediator when its class is in the app.
 */
enum class AdNetwork(val descriptor: ComponentDescriptor) {
    ADMOB(Name.Admob, "ir.tapsell.mediation.adapter.admob.AdmobInitializer"),
    TAPSELL(Name.Tapsell, "ir.tapsell.mediation.adapter.billboard.BillboardAdapterInitializer"),
    LEGACY(Name.Legacy, "ir.tapsell.mediation.adapter.legacy.LegacyInitializer");

    constructor(network: Name, initializerClass: String) :
        this(ComponentDescriptor(network.name, initializerClass, listOf(TapsellInternals.MEDIATOR)))

    /**
     * A network's name, as the server's configs and the adapters give it.
     */
    enum class Name { Admob, Tapsell, Legacy }
}
