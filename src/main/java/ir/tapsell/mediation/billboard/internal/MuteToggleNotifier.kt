package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier

/**
 * The elements of each shown ad that follow its mute toggles.
 */
internal class MuteToggleNotifier(adStateNotifier: AdStateNotifier) {
    private val observers = LinkedHashMap<String, MutableList<(Unit) -> Unit>>()

    init {
        // Observers run in registration order, and an ad with none is skipped.
        adStateNotifier.onMuteToggle { adId -> observers[adId]?.forEach { it(Unit) } }
        // Destroy drops the ad's whole observer list.
        adStateNotifier.onDestroy { observers.remove(it) }
    }

    fun observe(adId: String, observer: (Unit) -> Unit) = observers.addToList(adId, observer)
}
