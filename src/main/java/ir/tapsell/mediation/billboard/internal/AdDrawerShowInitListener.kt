/*
 * Finds the onboard ad registered under the id and starts its drawing with the holder context's
 * Context. When no ad is registered, it logs an error rather than throwing.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

/**
 * Starts drawing an ad once its show is initiated.
 */
internal class AdDrawerShowInitListener(private val context: OnboardAdContext) : (String) -> Unit {
    override fun invoke(adId: String) {
        context.onboardAdsHolder.getOnboardAd(adId)?.initiate(context.context)
            ?: Tlog.error(LogTag.T_BILLBOARD, LogTag.T_DRAW, "No onboard ad was found on show init.", "adId" to adId)
    }
}
