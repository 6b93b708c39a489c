/*
 * On a show failure, destroys the onboard ad with the failed ad's id; a null lookup throws the
 * noOnboardAdFound error tagged ShowFailure.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.state.FailedAdInfo

internal class ShowFailureAction(private val context: OnboardAdContext) : ((FailedAdInfo) -> Unit) {
    override fun invoke(failureInfo: FailedAdInfo) {
        with(context) {
            onboardAdsHolder.getOnboardAd(failureInfo.adId)?.triggerDestroy()
                    ?: throw noOnboardAdFound("ShowFailure")
        }
    }
}
