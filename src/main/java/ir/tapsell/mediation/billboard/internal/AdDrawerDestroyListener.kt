package ir.tapsell.mediation.billboard.internal

/**
 * Tears down a destroyed ad's drawing and forgets it.
 */
internal class AdDrawerDestroyListener(private val context: OnboardAdContext) : (String) -> Unit {
    override fun invoke(adId: String) = with(context.onboardAdsHolder) {
        // Destroyed before it is unregistered, while it can still be found; an unknown id is only
        // unregistered.
        getOnboardAd(adId)?.destroy()
        unregisterOnboardAd(adId)
    }
}
