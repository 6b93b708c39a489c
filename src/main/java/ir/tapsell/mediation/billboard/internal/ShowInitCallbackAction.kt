/*
 * When a show starts, finds the onboard ad for the given id and dispatches its ad through the
 * handler.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler
import ir.tapsell.mediation.core.internal.log.Tlog

internal class ShowInitCallbackAction(
    private val handler: CallbackHandler
) : (String) -> Unit {
    override fun invoke(adId: String) {
        val onboardAd = handler.onboardAdsHolder.getOnboardAd(adId)
        if (onboardAd != null) {
            handler.dispatch(onboardAd.ad)
        } else {
            // Unlike NextPageAction, a missing onboard ad is only logged and not thrown, so an
            // unknown id does not interrupt the caller.
            Tlog.error(
                LogTag.T_BILLBOARD, LogTag.T_CALLBACK,
                "No onboard ad was found on show init."
            )
        }
    }
}
