/*
 * Pairs each load result with the next waiting mediation request id in first-in, first-out order
 * and passes it to the request callback. A result that arrives when no id is waiting is dropped.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.billboard.ad.load.AdLoadListener

import java.util.LinkedList

internal class PendingLoadListener(
    private val pendingIds: LinkedList<String>,
    private val callback: AdRequestCallback
) : AdLoadListener {
    override fun onFailure(message: String) {
        // poll removes the head of the queue and returns null when it is empty. With ids [a, b], a
        // first onFailure reports a and a later onLoad reports b.
        val mediationRequestId = pendingIds.poll()
        if (mediationRequestId != null) {
            callback.reportFailure(mediationRequestId, message)
        }
    }

    override fun onLoad(adId: String) {
        val mediationRequestId = pendingIds.poll()
        if (mediationRequestId != null) {
            callback.reportSuccess(mediationRequestId, adId)
        }
    }
}
