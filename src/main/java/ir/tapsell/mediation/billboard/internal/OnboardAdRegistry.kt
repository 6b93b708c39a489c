/*
 * Keeps at most one callback per ad id: adding again for the same id replaces the earlier one, and
 * notify on an unknown id does nothing.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier

internal open class OnboardAdRegistry(val adStateNotifier: AdStateNotifier) {

    val callbacksById = mutableMapOf<String, () -> Unit>()

    fun addCallback(adId: String, todo: () -> Unit) {
        callbacksById[adId] = todo

    }

    /**
     * Runs the ad's callback, if it has one.
     */
    fun notify(adId: String) {
        callbacksById[adId]?.invoke()
    }

}
