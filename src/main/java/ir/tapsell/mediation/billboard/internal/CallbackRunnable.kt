/*
 * When invoked, notifies the handler of the callback under the ad's id, on the calling thread,
 * with no scheduling of its own.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler
import ir.tapsell.mediation.billboard.ad.callback.Callback

internal class CallbackRunnable(
    val handler: CallbackHandler,
    val ad: Ad,
    val callback: Callback
) : (() -> Unit) {
    override fun invoke() {
        handler.notifyCallback(ad.id, callback)
    }
}
