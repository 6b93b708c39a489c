/*
 * Looks up the onboard ad by id and draws its next page. An unknown id throws the context's
 * not-found error, labelled PageDismiss.
 */
package ir.tapsell.mediation.billboard.internal

internal class NextPageAction(
    private val onboardAdContext: OnboardAdContext
) : (String) -> Unit {
    override fun invoke(adId: String) {
        val onboardAd = onboardAdContext.onboardAdsHolder.getOnboardAd(adId)
        if (onboardAd != null) {
            onboardAd.drawNextPage()
        } else {
            throw onboardAdContext.noOnboardAdFound("PageDismiss")
        }
    }
}
