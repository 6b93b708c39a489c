/*
 * Final step of a closure dispatch: reports the closure callback to the handler under the ad's id,
 * on whichever thread invokes it.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler
import ir.tapsell.mediation.billboard.ad.callback.Callback

internal class ClosureCallbackRunnable(
    val handler: CallbackHandler,
    val ad: Ad,
    val closure: Callback.Closure
) : (() -> Unit) {
    override fun invoke() {
        handler.notifyCallback(ad.id, closure)
    }
}
