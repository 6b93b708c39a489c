/*
 * Final step of a failure dispatch: reports the failure callback to the handler under the ad's id,
 * on whichever thread invokes it.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler
import ir.tapsell.mediation.billboard.ad.callback.Callback

internal class FailureCallbackRunnable(
    val handler: CallbackHandler,
    val ad: Ad,
    val failure: Callback.Failure
) : (() -> Unit) {
    override fun invoke() {
        handler.notifyCallback(ad.id, failure)
    }
}
