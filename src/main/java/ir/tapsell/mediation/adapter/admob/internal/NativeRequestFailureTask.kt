/*
 * Tells the registered request listener that a native load failed. Nothing happens when the
 * component or the listener is missing.
 */
package ir.tapsell.mediation.adapter.admob.internal

import kotlin.collections.emptyList

internal class NativeRequestFailureTask(
    private val requestId: String,
    private val message: String?,
) : () -> Unit {

    override fun invoke() {
        AdmobComponentLookup.getAdapterComponent("Unable to notify native ad request failure.")
            ?.registry()
            ?.let { registry ->
                registry.requestListeners[requestId]?.let {
                    // A null message is sent as an empty string.
                    it.onFailure(requestId, message ?: "", emptyList())
                }
            }
    }

}
