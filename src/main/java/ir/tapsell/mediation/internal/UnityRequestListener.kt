/*
 * Reports the outcome of an ad request back to Unity under the request id that Unity supplied.
 * Each callback moves its work onto cpuExecutor and then fetches the mediator component. It
 * serializes a FailedRequestResponse holding the message, or a RequestResponse holding the new ad
 * id, to JSON, and sends it as OnFailedRequest or OnSuccessfulRequest.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.unity.FailedRequestResponse
import ir.tapsell.mediation.unity.RequestResponse

internal class UnityRequestListener(private val requestId: String) : RequestResultListener {
    override fun onFailure(message: String) {
        cpuExecutor {
            // When getComponent returns null, nothing is sent and Unity never hears the outcome of
            // this request.
            MediatorLocator.getComponent("Unable to call request listener.")?.apply {
                unityCommunicator().apply {
                    val jsonData = toJson(
                        FailedRequestResponse::class.java,
                        FailedRequestResponse(requestId, message)
                    )
                    sendMessageToUnity("OnFailedRequest", jsonData)
                }
            }
        }
    }

    /**
     * The ad id paired with the request id is what the Unity side uses for later show or destroy
     * calls on this ad.
     */
    override fun onSuccess(adId: String) {
        cpuExecutor {
            MediatorLocator.getComponent("Unable to call request listener.")?.apply {
                unityCommunicator().apply {
                    val jsonData = toJson(
                        RequestResponse::class.java,
                        RequestResponse(requestId, adId)
                    )
                    sendMessageToUnity("OnSuccessfulRequest", jsonData)
                }
            }
        }
    }
}
