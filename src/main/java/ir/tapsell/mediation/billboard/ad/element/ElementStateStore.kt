package ir.tapsell.mediation.billboard.ad.element

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import ir.tapsell.mediation.billboard.internal.ElementStoreCleaner
import ir.tapsell.mediation.core.utils.common.rx.Relay

/**
 * Holds per-ad relay maps that persist across elements of the same ad.
 */
class ElementStateStore(
    adStateNotifier: AdStateNotifier
) {

    val clickRelays: LinkedHashMap<String, Relay<String>> = LinkedHashMap()
    val progressRelays: LinkedHashMap<String?, Any> = LinkedHashMap()
    val visibilityRelays: LinkedHashMap<String?, Any> = LinkedHashMap()
    val stateRelays: LinkedHashMap<String?, Any> = LinkedHashMap()
    val pauseRelays: LinkedHashMap<String?, Any> = LinkedHashMap()
    val animationRelays: LinkedHashMap<String?, Any> = LinkedHashMap()
    val dismissRelays: LinkedHashMap<String?, Any> = LinkedHashMap()

    init {
        // Registers a cleaner to run when the ad is destroyed, so these maps do not outlive the
        // ad.
        adStateNotifier.onDestroy(ElementStoreCleaner(this))
    }
}
