/*
 * Keeps loaded ads by id until they are claimed, and records the requested banner size for ads
 * from banner requests.
 */
package ir.tapsell.mediation.billboard.ad.load

import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.internal.BannerSizeHolder
import ir.tapsell.mediation.di.javax.inject.Inject

internal class AvailableAdsHolder @Inject constructor(private val bannerAdSizeHolder: BannerSizeHolder) {

    private val adsById: MutableMap<String/*ads ID*/, Ad> = mutableMapOf()

    /**
     * Removal makes each ad retrievable only once; a repeated or unknown id returns null.
     */
    fun getAd(id: String): Ad? {
        return adsById.remove(id)
    }

    fun onNewAdAvailable(request: AdRequest, ad: Ad) {
        adsById[ad.id] = ad
        val bannerRequest = (request as? AdRequest.Banner) ?: return
        bannerAdSizeHolder.bannerSizes[ad.id] = bannerRequest.bannerSize

    }
}
