package ir.tapsell.mediation.ad.request

/**
 * The answer to a request: the id of each ad filled, or why none was.
 */
interface RequestResultListener {
    /**
     * Gets one filled ad's id; onFailure carries why the request was not filled.
     */
    fun onSuccess(adId: String)
    fun onFailure(message: String)
}
