/*
 * Starts one ad load for a list of mediation ids, passing their count and a fresh LinkedList copy
 * of them, so the caller's list is not shared with the listener.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.billboard.ad.load.AdLoader
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import java.util.LinkedList

internal class AdRequestLoader(
    private val adLoader: AdLoader
) {

    fun load(
        request: AdRequest,
        mediationIds: List<String>,
        listener: AdRequestCallback
    ) {
        adLoader.loadAd(
            request,
            mediationIds.size,
            PendingLoadListener(LinkedList(mediationIds), listener)
        )
    }
}
