/*
 * Starts a request for several native ads in one zone. MultipleNativeRequestCallback gets the
 * courier, the zone, Unity's current activity, a listener keyed by the request id and, last, the
 * number of ads wanted.
 */
package ir.tapsell.mediation.internal

internal class RequestMultipleNativeAction(
    private val zoneId: String,
    private val count: Int,
    private val requestId: String
) : () -> Unit {
    override fun invoke() {
        MediatorLocator.getComponent("Unable to request for multiple native ads.")?.apply {
            requestCourier().apply {
                request(
                    zoneId,
                    MultipleNativeRequestCallback(
                        this,
                        zoneId,
                        unityGateway().currentActivity(),
                        UnityRequestListener(requestId),
                        count
                    )
                )
            }
        }
    }
}
