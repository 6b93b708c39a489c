/*
 * Keeps the live on-board ads in an in-memory map keyed by the id the caller passes in.
 * registerOnboardAd chooses the OnboardAd subclass from the ad type and stores the result,
 * replacing any earlier entry under that id. getOnboardAd looks an entry up and
 * unregisterOnboardAd removes it. Pre-roll and native ads are built through open hooks whose base
 * versions throw.
 */
package ir.tapsell.mediation.billboard.ad.draw

import android.widget.FrameLayout
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.internal.BannerOnboardAd
import ir.tapsell.mediation.billboard.internal.DialogOnboardAd
import ir.tapsell.mediation.billboard.internal.FullScreenOnboardAd
import ir.tapsell.mediation.billboard.internal.InlineOnboardAd
import ir.tapsell.mediation.core.internal.TapsellException

abstract class AbstractOnboardAdsHolder {
    private val onboardAds: MutableMap<String, OnboardAd> = mutableMapOf()

    fun getOnboardAd(adId: String): OnboardAd? {
        return onboardAds[adId]
    }

    fun registerOnboardAd(adId: String, ad: Ad, container: FrameLayout) {
        // adId is the key and is passed apart from ad, so the key need not equal ad.id.
        val onBoardAd = when (ad.type) {
            AdType.BANNER -> BannerOnboardAd(ad, container)
            AdType.APP_OPEN -> FullScreenOnboardAd(ad, container)
            AdType.REWARDED -> DialogOnboardAd(ad, container)
            AdType.INTERSTITIAL -> InlineOnboardAd(ad, container)
            // Pre-roll and native support depends on a subclass overriding these hooks; if the
            // base hook throws, put is never reached and the map stays unchanged.
            AdType.PRE_ROLL -> getOnBoardPreRollAd(ad, container)
            AdType.NATIVE -> getOnBoardNativeAd(ad, container)
        }
        onboardAds.put(adId, onBoardAd)
    }

    internal open fun getOnBoardPreRollAd(ad: Ad, container: FrameLayout): OnboardAd {
        throw TapsellException("Unsupported ad type received in onBoardAd registration: `PreRoll`.")
    }

    open fun getOnBoardNativeAd(ad: Ad, container: FrameLayout): OnboardAd {
        throw TapsellException("Unsupported ad type received in onBoardAd registration: `Native`.")
    }

    internal fun unregisterOnboardAd(adId: String) {
        onboardAds.remove(adId)
    }
}
