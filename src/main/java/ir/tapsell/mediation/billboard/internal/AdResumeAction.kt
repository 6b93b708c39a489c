/*
 * Resumes the held onboard ad with the given id; an unknown id throws the context's not-found
 * exception.
 */
package ir.tapsell.mediation.billboard.internal

internal class AdResumeAction(private val context: OnboardAdContext) : (String) -> Unit {

    override fun invoke(adId: String) {
        context.onboardAdsHolder.getOnboardAd(adId)?.resume()
            ?: throw context.noOnboardAdFound("Resume")
    }
}
