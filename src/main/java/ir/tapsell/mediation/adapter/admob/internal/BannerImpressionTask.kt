/*
 * Turns a Boolean relay callback into a banner impression notification. The Boolean value itself
 * is ignored.
 */
package ir.tapsell.mediation.adapter.admob.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class BannerImpressionTask(
    private val listener: AdapterAdStateListener.Banner,
) : (Boolean) -> Unit {

    override fun invoke(impressed: Boolean) {
        listener.onAdImpression()
    }

}
