/*
 * Loads banners through the shared loader and shows or removes them by mediation request id.
 * BannerRequestCallback fills adIds as loads succeed. showAd turns a mediation id into the network
 * ad id and shows that ad on the UI executor; on success it binds the state listener and remembers
 * the container. destroyBanner drops the id, posts DestroyBannerAdAction and then empties the
 * remembered container. Both methods throw AdNotFoundException for an id that is not in adIds.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import android.app.Activity

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter
import ir.tapsell.mediation.adnetwork.adapter.ErrorStage
import ir.tapsell.mediation.billboard.ad.ShowCourier
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.uiExecutor

internal class BillboardBannerAdapter(
    private val adRequestLoader: AdRequestLoader,
    internal val showCourier: ShowCourier,
    private val adStateHolder: AdStateHolder
) : BannerAdapter() {

    /**
     * Maps a mediation request id to the ad id reported on load. It is written by
     * BannerRequestCallback, read by showAd, and each entry is removed by destroyBanner.
     */
    internal val adIds = mutableMapOf<String, String>()
    /**
     * Holds containers whose banner was shown, keyed by mediation request id; it is only touched
     * inside uiExecutor blocks.
     */
    private val bannerContainers = mutableMapOf<String, BannerContainer>()

    override fun requestNewAd(
        request: AdapterRequest.Banner,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        adRequestLoader.load(
            AdRequest.Banner(request.zoneId, request.bannerSize),
            request.mediationRequestIds,
            BannerRequestCallback(this,listener)
        )
    }


    override fun showAd(
        id: String,
        container: BannerContainer,
        bannerOptions: AdOptions.Banner?,
        activity: Activity,
        listener: AdapterAdStateListener.Banner
    ) {
        // The lookup runs on the caller's thread, so an unknown id throws at once, while the show
        // itself runs later.
        val billboardAdId = adIds[id]
        if (billboardAdId != null) {
            uiExecutor {
                val showed = showCourier.showBannerAd(billboardAdId, container)
                if (showed) {
                    adStateHolder.bind(billboardAdId, listener)
                    // The container is recorded on the UI thread, where destroyBanner also takes
                    // it, so a destroy posted after this show finds it.
                    bannerContainers[id] = container
                } else {
                    // When ShowCourier returns false, no listener is bound and the id stays in
                    // adIds; the failure goes to the listener on the CPU executor.
                    cpuExecutor {
                        listener.onAdFailed("Internal Error: No ad was found with the provided id.")
                    }
                }
            }
        } else {
            throw AdNotFoundException(AdNetwork.Name.Tapsell, type, id)
        }
    }


    override fun destroyBanner(id: String) {
        // The id is removed before the destroy is posted, so a second destroyBanner for the same
        // id throws instead of destroying twice.
        val billboardAdId = adIds.remove(id)
        if (billboardAdId != null) {
            uiExecutor(DestroyBannerAdAction(this, billboardAdId))
        } else {
            throw AdNotFoundException(AdNetwork.Name.Tapsell, type, id, ErrorStage.DESTROY)
        }

        // This is queued after the destroy action. If the show never succeeded there is no
        // container, and removeAllViews is skipped.
        uiExecutor {
            bannerContainers.remove(id)?.removeAllViews()
        }
    }

}
