package ir.tapsell.mediation.billboard.internal

import android.content.Context
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.billboard.ad.draw.AbstractOnboardAdsHolder
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.core.utils.common.millis

/**
 * Reports a shown ad's impression once it is on screen, looking every half second while the ad is
 * held; native ads are left to Unity.
 */
internal class ImpressionDetector(
    private val context: Context,
    val adStateNotifier: AdStateNotifier,
    private val onboardAdsHolder: AbstractOnboardAdsHolder,
    @Suppress("unused") private val config: BillboardConfig,
) {
    fun detect(adId: String) {
        // An ad no longer held stops the retries, so a removed ad ends the polling.
        val onboardAd = onboardAdsHolder.getOnboardAd(adId) ?: return
        // Native ads are drawn by Unity, which reports their impression.
        if (onboardAd.ad.type == AdType.NATIVE) return
        if (onboardAd.isOnScreen(context)) {
            adStateNotifier.triggerImpression(adId)
        } else {
            // Retries every 500 ms on the UI executor, with no limit, while the ad stays held and
            // off screen.
            uiExecutor(millis(500)) { detect(adId) }
        }
    }
}

