package ir.tapsell.mediation.adnetwork

import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.init.ComponentDescriptor

/**
 * The ad networks an adapter can be installed for. Each one's descriptor names its adapter's
 * initializer, started as a sub-component of the mediator when its class is in the app; a network
 * that takes the user's consent names its GDPR manager, built with the app's Context.
 */
enum class AdNetwork(val descriptor: ComponentDescriptor, val gdprManagerClass: String?) {
    /**
     * Class names are plain strings, so renaming an initializer or GDPR manager class means
     * changing it here too. Only ADMOB names a GDPR manager; the others leave it null.
     */
    ADMOB(Name.Admob, "ir.tapsell.mediation.adapter.admob.AdmobInitializer", "ir.tapsell.mediation.adapter.admob.gdpr.AdmobGdprManager"),
    TAPSELL(Name.Tapsell, "ir.tapsell.mediation.adapter.billboard.BillboardAdapterInitializer"),
    LEGACY(Name.Legacy, "ir.tapsell.mediation.adapter.legacy.LegacyInitializer");

    /**
     * The descriptor is named by the network's name and lists the mediator as its only dependency.
     */
    constructor(network: Name, initializerClass: String, gdprManagerClass: String? = null) :
        this(ComponentDescriptor(network.name, initializerClass, listOf(TapsellInternals.MEDIATOR)), gdprManagerClass)

    /**
     * A network's name, as the server's configs and the adapters give it.
     */
    enum class Name { Admob, Tapsell, Legacy }
}
