/*
 * Starts a rewarded ad request for a zone. The courier receives a RewardedRequestCallback built
 * from the courier, the zone, Unity's current activity and a listener that reports back under the
 * request id.
 */
package ir.tapsell.mediation.internal

internal class RequestRewardedAction(private val zoneId: String, private val requestId: String) : () -> Unit {
    override fun invoke() {
        MediatorLocator.getComponent("Unable to request for rewarded ad.")?.apply {
            requestCourier().apply {
                request(
                    zoneId,
                    RewardedRequestCallback(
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
