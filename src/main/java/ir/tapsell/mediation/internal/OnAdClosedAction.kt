/*
 * Tells Unity that an ad was closed. The ad id and its completion state are wrapped in
 * AdShowCompletionData, serialized to JSON by the communicator, and sent as an OnAdClosed message.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.unity.AdShowCompletionData

internal class OnAdClosedAction(
    private val component: MediatorComponent,
    private val adId: String,
    private val completionState: AdShowCompletionState
) : () -> Unit {
    override fun invoke() {
        component.unityCommunicator().apply {
            sendMessageToUnity(
                "OnAdClosed",
                toJson(
                    AdShowCompletionData::class.java,
                    AdShowCompletionData(adId, completionState)
                )
            )
        }
    }
}
