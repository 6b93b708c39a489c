/*
 * Starts a native ad request for a zone. The courier receives a NativeRequestCallback built from
 * the courier, the zone, Unity's current activity and a listener that reports back under the
 * request id.
 */
package ir.tapsell.mediation.internal

internal class RequestNativeAction(private val zoneId: String, private val requestId: String) : () -> Unit {
    override fun invoke() {
        MediatorLocator.getComponent("Unable to request for native ad.")?.apply {
            requestCourier().apply {
                request(
                    zoneId,
                    NativeRequestCallback(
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
