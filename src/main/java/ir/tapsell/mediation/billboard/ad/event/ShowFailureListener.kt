package ir.tapsell.mediation.billboard.ad.event

import ir.tapsell.mediation.billboard.ad.state.FailedAdInfo
import ir.tapsell.mediation.billboard.internal.EventStoreContext
import ir.tapsell.mediation.billboard.internal.StoreEventAction
import ir.tapsell.mediation.core.utils.common.now

/**
 * Stores a failure event of the ad, with the failure's message.
 */
internal class ShowFailureListener(private val context: EventStoreContext) : (FailedAdInfo) -> Unit {
    /**
     * Keeps the failure's message; the time is taken here, not at the failure.
     */
    override fun invoke(info: FailedAdInfo) = StoreEventAction(context, Event.Failure(info.adId, now(), info.message))()
}
