/*
 * Reports a native ad failure to the ad state listener registered for requestId. If the component,
 * registry or listener is missing, nothing happens, and a null message is sent as an empty string.
 */
package ir.tapsell.mediation.adapter.admob.internal

internal class NativeAdFailureNotifier(val requestId: String, val message: String?) : () -> Unit {
    override operator fun invoke() {
        AdmobComponentLookup.getAdapterComponent("Unable to notify native ad impression failure.")?.let { component ->
            component.registry()?.let { reg ->
                val requestListener =
                    reg.adStateListeners[requestId]
                requestListener?.onAdFailed(message.orEmpty())
            }
        }
    }

}
