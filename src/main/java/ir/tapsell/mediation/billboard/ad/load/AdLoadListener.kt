/*
 * Callback pair reporting either a loaded ad's id or a failure message.
 */
package ir.tapsell.mediation.billboard.ad.load

interface AdLoadListener {
    fun onLoad(adId: String)
    fun onFailure(message: String)
}
