/*
 * Records a consent choice and passes it to installed networks. setUserConsent first saves the
 * choice. It then goes through every AdNetwork whose descriptor name is among the active networks
 * and that names a GDPR manager class. For each one, it loads that class by name, builds it with
 * the app context and calls its setUserConsent.
 */
package ir.tapsell.mediation.internal

import android.app.Activity
import android.content.Context
import ir.tapsell.mediation.LogTag.T_MEDIATOR
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.gdpr.AdapterGdprManager

/**
 * Keeps the user's consent choice and hands it to the GDPR manager of each installed network that
 * has one.
 */
class UserConsentManager internal constructor(private val context: Context, private val store: UserConsentStore) {
    internal fun setUserConsent(activity: Activity?, consent: Boolean) {
        store.save(consent)
        AdNetwork.values()
            .filter { network -> AdNetworkDescriptors.activeNetworks.any { it.name == network.descriptor.name } }
            .mapNotNull { it.gdprManagerClass }
            .forEach {
                // The class is loaded reflectively and needs a public one-argument Context
                // constructor. A failure for one network is logged and the loop continues. The
                // saved choice stays either way.
                try {
                    (Class.forName(it).getConstructor(Context::class.java).newInstance(context) as AdapterGdprManager<*>)
                        .setUserConsent(activity, consent)
                } catch (e: Exception) {
                    Tlog.error(T_MEDIATOR, "Handing the user consent to a network failed", e, "Manager" to it)
                }
            }
    }
}
