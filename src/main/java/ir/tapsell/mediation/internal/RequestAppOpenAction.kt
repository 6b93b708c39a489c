/*
 * Starts an app open ad request for a zone. The courier receives an AppOpenRequestCallback built
 * from the courier itself, the zone, Unity's current activity and a listener that reports back
 * under the request id.
 */
package ir.tapsell.mediation.internal

internal class RequestAppOpenAction(private val zoneId: String, private val requestId: String) : () -> Unit {
    override fun invoke() {
        // When no component is returned, nothing is requested and the listener is never created.
        MediatorLocator.getComponent("Unable to request for app open ad.")?.apply {
            requestCourier().apply {
                request(
                    zoneId,
                    AppOpenRequestCallback(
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
