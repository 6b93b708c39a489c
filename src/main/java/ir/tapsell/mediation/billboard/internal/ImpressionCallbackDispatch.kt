/*
 * Wraps the handler, ad and impression in an ImpressionCallbackRunnable and hands it to
 * cpuExecutor, so the handler is notified there and not by the caller.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class ImpressionCallbackDispatch(
    val handler: CallbackHandler,
    val ad: Ad,
    val impression: Callback.Impression
) :
    (() -> Unit) {
    override fun invoke() {
        cpuExecutor(ImpressionCallbackRunnable(handler, ad, impression))
    }
}
