/*
 * Final step of an impression dispatch: reports the impression callback to the handler under the
 * ad's id, on whichever thread invokes it.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler
import ir.tapsell.mediation.billboard.ad.callback.Callback

internal class ImpressionCallbackRunnable(
    val handler: CallbackHandler,
    val ad: Ad,
    val impression: Callback.Impression
) : (() -> Unit) {
    override fun invoke() {
        handler.notifyCallback(ad.id, impression)
    }
}
