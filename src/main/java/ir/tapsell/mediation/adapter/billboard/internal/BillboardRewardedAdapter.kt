/*
 * Loads rewarded ads through the shared loader using RequestResultHandler and shows them by
 * mediation request id. The show work is done by ShowRewardedAdAction, which runs on the UI
 * executor and receives this adapter. showCourier and adStateHolder are internal, so that action
 * and other classes in the module can reach them.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import android.app.Activity

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.billboard.ad.ShowCourier
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.core.internal.uiExecutor

internal class BillboardRewardedAdapter(
    private val adRequestLoader: AdRequestLoader,
    internal val showCourier: ShowCourier,
    internal val adStateHolder: AdStateHolder
) : RewardedAdapter() {

    /**
     * Maps a mediation request id to the network ad id. showAd reads it, and nothing in this class
     * writes it.
     */
    internal val adIds = mutableMapOf<String, String>()

    override fun requestNewAd(
        request: AdapterRequest.Rewarded,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        adRequestLoader.load(
            AdRequest.Rewarded(request.zoneId),
            request.mediationRequestIds,
            RequestResultHandler(this, listener)

        )
    }

    override fun showAd(
        id: String,
        rewardedOptions: AdOptions.Rewarded?,
        activity: Activity,
        listener: AdapterAdStateListener.Rewarded
    ) {
        val billboardAdId = adIds[id]
        if (billboardAdId != null) {
            // The action gets the whole adapter plus the resolved ad id, and the id lookup has
            // already succeeded on the caller's thread.
            uiExecutor(
                ShowRewardedAdAction(this, billboardAdId, listener)
            )
        } else {
            throw AdNotFoundException(AdNetwork.Name.Tapsell, type, id)
        }
    }


}
