/*
 * Makes the abstract onboard holder build a BillboardOnboardAd for each native ad and container it
 * is given, so drawing goes through the unity communicator.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.ad.draw.AbstractOnboardAdsHolder
import ir.tapsell.mediation.billboard.ad.draw.OnboardAd

internal class BillboardOnboardAdsHolder : AbstractOnboardAdsHolder() {
    override fun getOnBoardNativeAd(ad: Ad, container: FrameLayout): OnboardAd =
        BillboardOnboardAd(ad, container)
}
