package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.Ad

/**
 * Calls [handler] with the one ad a single load brought.
 */
internal class AdCallback(private val handler: LoadAdsResultHandler) : (Ad) -> Unit {
    /**
     * Wraps the single ad in a one-item list for the handler.
     */
    override fun invoke(ad: Ad) = handler(listOf(ad))
}
