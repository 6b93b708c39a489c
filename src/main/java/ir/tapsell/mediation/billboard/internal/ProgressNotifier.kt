package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay

/**
 * The playback progress of each shown ad, for the elements that show it.
 */
internal class ProgressNotifier(val adStateNotifier: AdStateNotifier) {
    val relays: MutableMap<String, PublishRelay<PlaybackPosition>> = mutableMapOf()

    init {
        // Updates for an ad with no relay yet are dropped, because elements create relays on
        // demand.
        adStateNotifier.onProgressUpdate { relays[it.adId]?.accept(it.position) }
        adStateNotifier.onDestroy { relays.remove(it) }
    }
}
