/*
 * Delivers a batch of loaded ads to the listener and ad holder, then reports one failure per
 * requested ad still missing.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.ad.load.AdLoadListener
import ir.tapsell.mediation.billboard.ad.load.AdLoader
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import kotlin.jvm.internal.Ref

/**
 * count is a shared mutable counter of ads still owed, so the caller sees every decrement made
 * here.
 */
internal class LoadAdsResultHandler(
    private val count: Ref.IntRef,
    private val listener: AdLoadListener,
    private val loader: AdLoader,
    private val request: AdRequest
) : (List<Ad>) -> Unit {

    override fun invoke(ads: List<Ad>) {
        ads.forEach {
            listener.onLoad(it.id)
            loader.adHolder.onNewAdAvailable(request, it)
            // Example: with count 3 and two ads, count ends at 1 and one failure follows. With
            // more ads than count it goes negative and no failures are reported.
            count.element--
        }
        // Report a failure for every requested ad that was not delivered
        if (count.element >= 1) {
            for (i in 1..count.element) {
                listener.onFailure("No ad available")
            }
        }
    }
}
