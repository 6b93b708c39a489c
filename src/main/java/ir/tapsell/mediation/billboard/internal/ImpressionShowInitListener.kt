package ir.tapsell.mediation.billboard.internal

/**
 * Starts looking for an ad's impression when its show is initiated.
 */
internal class ImpressionShowInitListener(private val detector: ImpressionDetector) : (String) -> Unit {
    /**
     * Only the first check runs here. detect reschedules itself until the ad is on screen or gone.
     */
    override fun invoke(adId: String) = detector.detect(adId)
}
