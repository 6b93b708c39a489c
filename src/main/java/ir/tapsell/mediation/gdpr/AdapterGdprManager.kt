package ir.tapsell.mediation.gdpr

import android.app.Activity
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterComponent

/**
 * Hands the user's consent choice to a network.
 */
abstract class AdapterGdprManager<T : AdapterComponent> {
    /**
     * Implementations must accept a null activity.
     */
    abstract fun setUserConsent(activity: Activity?, consent: Boolean)
}
