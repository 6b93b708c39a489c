/*
 * Starts an interstitial request for a zone. The courier receives an InterstitialRequestCallback
 * built from the courier, the zone, Unity's current activity and a listener that reports back
 * under the request id.
 */
package ir.tapsell.mediation.internal

internal class RequestInterstitialAction(private val zoneId: String, private val requestId: String) : () -> Unit {
    override fun invoke() {
        MediatorLocator.getComponent("Unable to request for interstitial ad.")?.apply {
            requestCourier().apply {
                request(
                    zoneId,
                    InterstitialRequestCallback(
                        this,
                        zoneId,
                        unityGateway().currentActivity(),
                        UnityRequestListener(requestId)
                    )
                )
            }
        }
    }
}
