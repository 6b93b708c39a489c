package ir.tapsell.mediation.ad.request

/**
 * An adapter's answer to one mediation request id, with what each network behind it reported.
 */
interface AdNetworkRequestListener {
    /**
     * Both calls carry every network's fill response, so the reports are kept on failure too.
     */
    fun onSuccess(mediationRequestId: String, fillResponses: List<AdNetworkFillResponse>)
    fun onFailure(mediationRequestId: String, message: String, fillResponses: List<AdNetworkFillResponse>)
}
