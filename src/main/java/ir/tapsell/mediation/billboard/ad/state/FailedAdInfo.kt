/*
 * Carries the ad id and message of a failed show to failure listeners.
 */
package ir.tapsell.mediation.billboard.ad.state

data class FailedAdInfo(
    val adId: String,
    val message: String,
)
