package ir.tapsell.mediation.adapter.admob.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

/**
 * Looks up the native listener registered under requestId and reports the failure; does nothing if
 * the component, registry or listener is absent.
 */
internal class NativeAdFailureNotifier(val requestId: String, val message: String?) : () -> Unit {
    override operator fun invoke() {
        AdmobComponentLookup.getAdapterComponent("Unable to notify native ad impression failure.")?.let { component ->
            (component as AdmobAdapterComponentImpl).registry()?.let { reg ->
                val requestListener =
                    reg.adStateListeners[requestId] as AdapterAdStateListener.Native?
                requestListener?.onAdFailed(message.orEmpty())
            }
        }
    }

}
