/*
 * Turns a Boolean relay callback into a banner click notification and ignores the value.
 */
package ir.tapsell.mediation.adapter.admob.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class BannerClickTask(
    private val listener: AdapterAdStateListener.Banner,
) : (Boolean) -> Unit {

    override fun invoke(clicked: Boolean) {
        listener.onAdClicked()
    }

}
