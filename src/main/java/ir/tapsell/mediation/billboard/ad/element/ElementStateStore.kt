/*
 * Keeps one map of string relays per kind of element event (click, failure, progress, visibility,
 * state, pause, animation, dismiss), keyed by string. The click map is keyed by ad id, as shown in
 * OnClickNotifier. On construction, the store hands itself to an ElementStoreCleaner registered on
 * the ad's destroy callback.
 */
package ir.tapsell.mediation.billboard.ad.element

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import ir.tapsell.mediation.billboard.internal.ElementStoreCleaner
import ir.tapsell.mediation.core.utils.common.rx.Relay

class ElementStateStore(
    adStateNotifier: AdStateNotifier
) {

    val clickRelays: LinkedHashMap<String, Relay<String>> = LinkedHashMap()
    val failureRelays: LinkedHashMap<String, Relay<String>> = LinkedHashMap()
    val progressRelays: LinkedHashMap<String, Relay<String>> = LinkedHashMap()
    val visibilityRelays: LinkedHashMap<String, Relay<String>> = LinkedHashMap()
    val stateRelays: LinkedHashMap<String, Relay<String>> = LinkedHashMap()
    val pauseRelays: LinkedHashMap<String, Relay<String>> = LinkedHashMap()
    val animationRelays: LinkedHashMap<String, Relay<String>> = LinkedHashMap()
    val dismissRelays: LinkedHashMap<String, Relay<String>> = LinkedHashMap()

    init {
        // The cleaner is registered in init, so each store is tied to the destroy hook as soon as
        // it exists.
        adStateNotifier.onDestroy(ElementStoreCleaner(this))
    }
}
