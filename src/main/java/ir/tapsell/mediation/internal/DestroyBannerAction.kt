/*
 * Destroys one banner ad: its fill info gives the network and type, adapterFor resolves the
 * adapter, and a BannerAdapter destroys the banner before the fill info is removed.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter

internal class DestroyBannerAction(private val adId: String) : () -> Unit {
    override fun invoke() {
        MediatorLocator.getComponent("Unable to destroy banner ad.")?.apply {
            showCourier().manager.apply {
                adStateHolder.adFillInfos[adId]?.apply {
                    (adapterFor(network, type) as? BannerAdapter)?.apply {
                        destroyBanner(id)
                        adStateHolder.adFillInfos.remove(id)
                    }
                }
            }
        }
    }
}
