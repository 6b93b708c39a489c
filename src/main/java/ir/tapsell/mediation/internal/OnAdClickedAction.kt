/*
 * Forwards a click on an ad to Unity as an OnAdClicked message whose payload is the bare ad id,
 * not JSON.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.di.MediatorComponent

internal class OnAdClickedAction(private val component: MediatorComponent, private val adId: String) : () -> Unit {
    override fun invoke() {
        component.unityCommunicator().apply {
            sendMessageToUnity(
                "OnAdClicked",
                adId
            )
        }
    }
}
