package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay

/**
 * The playback progress of each shown ad, for the elements that show it.
 */
internal class AdSession(val progressControl: AdStateNotifier) {
    val relays: MutableMap<String, PublishRelay<PlaybackPosition>> = mutableMapOf()

    init {
        progressControl.onProgressUpdate { relays[it.adId]?.accept(it.position) }
        progressControl.onDestroy { relays.remove(it) }
    }
}
