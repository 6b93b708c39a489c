package ir.tapsell.mediation.ad

/**
 * Told when an ad cannot be shown.
 */
interface AdListener {
    /**
     * Only a failure is reported here; the message says why the ad could not be shown.
     */
    fun onAdFailed(message: String)
}
