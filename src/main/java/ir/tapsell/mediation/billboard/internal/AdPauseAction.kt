package ir.tapsell.mediation.billboard.internal

/**
 * Throws the context's "Pause" error when no onboard ad exists for the id.
 */
internal class AdPauseAction(private val context: OnboardAdContext) : (String) -> Unit {
    override fun invoke(adId: String) {
        // An unknown ad id throws instead of passing silently.
        context.onboardAdsHolder.getOnboardAd(adId)?.pause()
            ?: throw context.noOnboardAdFound("Pause")
    }
}
