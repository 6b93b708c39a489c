/*
 * Called with an ad's id, it removes that ad's entry from each of the store's eight relay maps;
 * any relay map left off the list keeps it.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.element.ElementStateStore

/**
 * Drops a destroyed ad's element relays.
 */
internal class ElementStoreCleaner(private val store: ElementStateStore) : (String) -> Unit {
    override fun invoke(adId: String) = with(store) {
        listOf(clickRelays, failureRelays, progressRelays, visibilityRelays, stateRelays, pauseRelays, animationRelays, dismissRelays)
            .forEach { it.remove(adId) }
    }
}
