package ir.tapsell.mediation.adapter.admob.internal

internal class NativeImpressionTask(
    private val requestId: String,
) : () -> Unit {

    override fun invoke() {
        AdmobComponentLookup.getAdapterComponent("Unable to notify native ad impression.")
            ?.registry()
            ?.let { registry ->
                registry.adStateListeners[requestId]?.let {
                    // Silently skipped when no listener is registered under this request id.
                    it.onAdImpression()
                }
            }
    }

}
