/*
 * Starts showing a loaded ad. Each show method looks up the ad in the available ads holder,
 * registers it with the onboard ads holder together with the view it will be drawn into, and then
 * triggers the show-init state. When no loaded ad has the given id, the method returns false and
 * does nothing else.
 */
package ir.tapsell.mediation.billboard.ad

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.billboard.ad.draw.AbstractOnboardAdsHolder
import ir.tapsell.mediation.billboard.ad.load.AvailableAdsHolder
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import ir.tapsell.mediation.di.javax.inject.Inject

internal class ShowCourier @Inject constructor(
    private val context: Context,
    private val adsHolder: AvailableAdsHolder,
    private val onboardAdsHolder: AbstractOnboardAdsHolder,
    private val stateNotifier: AdStateNotifier,
) {


    /**
     * Interstitial and rewarded ads get a new FrameLayout that fills its parent as their
     * container, because no caller view is supplied.
     */
    fun showInterstitialAd(adId: String): Boolean =
        adsHolder.getAd(adId)?.let {
            onboardAdsHolder.registerOnboardAd(
                adId, it, FrameLayout(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        MATCH_PARENT,
                        MATCH_PARENT
                    )
                }
            )
            stateNotifier.triggerShowInit(adId)
            true
        } ?: false

    fun showRewardedAd(adId: String): Boolean =
        adsHolder.getAd(adId)?.let {
            onboardAdsHolder.registerOnboardAd(
                adId, it, FrameLayout(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        MATCH_PARENT,
                        MATCH_PARENT
                    )
                }
            )
            stateNotifier.triggerShowInit(adId)
            true
        } ?: false

    /**
     * Banners are registered with the caller's BannerContainer instead of a new layout.
     */
    fun showBannerAd(adId: String, container: BannerContainer): Boolean =
        adsHolder.getAd(adId)?.let {
            onboardAdsHolder.registerOnboardAd(adId, it, container)
            stateNotifier.triggerShowInit(adId)
            true
        } ?: false

    /**
     * Only sends the destroy state. Neither holder is changed here.
     */
    fun destroyBannerAd(adId: String) {
        stateNotifier.triggerDestroy(adId)
    }
}
