/*
 * Connects billboard native ads to the mediation native adapter. requestNewAd loads one zone for
 * all mediation request ids and hands the results to NativeAdRequestReporter, which receives this
 * adapter. showAd looks up the billboard ad id for a mediation id and stores the ad's title,
 * description, logo, CTA and media as show info for the onboard ad. It then registers the ad with
 * its container and binds the listener. destroyAd drops the id, fires destroy and empties the
 * saved container.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import android.app.Activity
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer
import ir.tapsell.mediation.adapter.billboard.ad.BillboardNativeAdContent
import ir.tapsell.mediation.adapter.billboard.ad.BillboardNativeAdShowInfo
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.ErrorStage
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter
import ir.tapsell.mediation.billboard.ad.element.image.ImageElement
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.uiExecutor

internal class BillboardNativeAdapter(
    private val nativeAdDependencies: NativeAdDependencies,
    private val adStateHolder: AdStateHolder,
    private val adRequestLoader: AdRequestLoader
) : NativeAdapter() {

    /**
     * No member here adds to this map, so showAd and destroyAd only find ids that were put in from
     * outside this class.
     */
    internal val adIdsByMediationId = mutableMapOf<String, String>()

    private val containers = mutableMapOf<String, NativeAdViewContainer>()
    override fun destroyAd(id: String) {
        // The id is removed before the ui work is queued, so calling destroyAd again for the same
        // id throws AdNotFoundException.
        val adId = adIdsByMediationId.remove(id)
        if (adId != null) {
            uiExecutor {
                nativeAdDependencies.stateNotifier.triggerDestroy(adId)
            }
            uiExecutor {
                containers.remove(id)?.removeAllViews()
            }
        } else {
            throw AdNotFoundException(AdNetwork.Name.Tapsell, type, id, ErrorStage.DESTROY)
        }
    }

    /**
     * The native zone is loaded for every mediation request id at once; results arrive through
     * NativeAdRequestReporter.
     */
    override fun requestNewAd(request: AdapterRequest.Native, activity: Activity?, listener: AdNetworkRequestListener) {
        adRequestLoader.load(
            AdRequest.Native(request.zoneId),
            request.mediationRequestIds,
            NativeAdRequestReporter(this, listener)
        )
    }

    override fun showAd(
        id: String,
        view: NativeAdView,
        options: AdOptions.Native?,
        activity: Activity,
        listener: AdapterAdStateListener.Native
    ) {
        // An unknown mediation id throws right away, while a known id whose ad is missing from
        // adsHolder fails later through the listener.
        val adId = adIdsByMediationId[id]

        if (adId != null) {
            uiExecutor {
                val container = view.container
                val ad = nativeAdDependencies.adsHolder.getAd(adId)
                if (ad != null) {
                    nativeAdDependencies.nativeAdResolver.apply {
                        // Only the first page is read. Logo and media are null unless the tagged
                        // element is an ImageElement. With no page no show info is stored, and
                        // BillboardOnboardAd.initiateDraw throws when it finds none for the ad id.
                        ad.pages.firstOrNull()?.elements?.also { elements ->
                            showInfoById[ad.id] = BillboardNativeAdShowInfo(
                                id,
                                BillboardNativeAdContent(
                                    ad.id,
                                    NativeAdResolver.findButton("NATIVE_AD_TITLE", elements)?.text,
                                    NativeAdResolver.findButton("NATIVE_AD_DESCRIPTION", elements)?.text,
                                    elements.firstOrNull { it.tag == "NATIVE_AD_LOGO" }
                                        ?.run { this as? ImageElement }?.url,
                                    NativeAdResolver.findButton("NATIVE_AD_CTA", elements)?.text,
                                    elements.firstOrNull { it.tag == "NATIVE_AD_MEDIA" }
                                        ?.run { this as? ImageElement }?.url
                                )
                            )
                        }
                    }
                    // Show info is already stored by this point, since
                    // BillboardOnboardAd.initiateDraw removes it by ad id.
                    nativeAdDependencies.onboardAdsHolder.registerOnboardAd(adId, ad, container)
                    nativeAdDependencies.stateNotifier.triggerShowInit(adId)
                    adStateHolder.bind(adId, listener)
                    // The container is written on the ui thread, where destroyAd also takes it.
                    containers[id] = view.container
                } else {
                    // No container is saved on this path, so a later destroyAd has no views to
                    // clear for this id.
                    cpuExecutor {
                        listener.onAdFailed("Internal Error: No ad was found with the provided id.")
                    }
                }
            }
        } else {
            throw AdNotFoundException(AdNetwork.Name.Tapsell, type, id)
        }
    }
}
