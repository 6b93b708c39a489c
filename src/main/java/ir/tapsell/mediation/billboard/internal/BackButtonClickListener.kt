package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier

/**
 * What a back press does on each shown ad; an ad with none keeps the back button from closing it.
 */
internal class BackButtonClickListener(val adStateNotifier: AdStateNotifier) {
    val callbacksById = mutableMapOf<String, () -> Unit>()

    fun addCallback(adId: String, todo: () -> Unit) {
        callbacksById[adId] = todo
    }

    fun notify(adId: String) {
        callbacksById[adId]?.invoke()
    }
}
