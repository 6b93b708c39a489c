package ir.tapsell.mediation.adapter.admob.internal

internal class NativeClickTask(
    private val requestId: String,
) : () -> Unit {

    override fun invoke() {
        AdmobComponentLookup.getAdapterComponent("Unable to notify native ad click.")
            ?.registry()
            ?.let { registry ->
                registry.adStateListeners[requestId]?.let {
                    // Silently skipped when no listener is registered under this request id.
                    it.onAdClicked()
                }
            }
    }

}
