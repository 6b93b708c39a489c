/*
 * Destroys one native ad: its fill info gives the network and type, adapterFor resolves the
 * adapter, and a NativeAdapter destroys the ad before the fill info is removed.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter

internal class DestroyNativeAction(private val adId: String) : () -> Unit {
    override fun invoke() {
        MediatorLocator.getComponent("Unable to destroy native ad.")?.apply {
            showCourier().manager.apply {
                adStateHolder.adFillInfos[adId]?.apply {
                    (adapterFor(network, type) as? NativeAdapter)?.apply {
                        destroyAd(id)
                        adStateHolder.adFillInfos.remove(id)
                    }
                }
            }
        }
    }
}
