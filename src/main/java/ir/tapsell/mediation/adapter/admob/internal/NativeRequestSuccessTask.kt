/*
 * Tells the request listener registered under the request id that a native ad loaded, passing an
 * empty list. Nothing happens when the component or the listener is missing.
 */
package ir.tapsell.mediation.adapter.admob.internal

import kotlin.collections.emptyList

internal class NativeRequestSuccessTask(
    private val requestId: String,
) : () -> Unit {

    override fun invoke() {
        AdmobComponentLookup.getAdapterComponent("Unable to notify native ad request success.")
            ?.registry()
            ?.let { registry ->
                registry.requestListeners[requestId]?.let {
                    it.onSuccess(requestId, emptyList())
                }
            }
    }

}
