/*
 * Final step of a click dispatch: reports the click callback to the handler under the ad's id, on
 * whichever thread invokes it.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler
import ir.tapsell.mediation.billboard.ad.callback.Callback

internal class ClickCallbackRunnable(
    val handler: CallbackHandler,
    val ad: Ad,
    val click: Callback.Click
) : (() -> Unit) {
    override fun invoke() {
        handler.notifyCallback(ad.id, click)
    }
}
