/*
 * Called with an ad's id, it builds an Impression event stamped with the current time and runs a
 * StoreEventAction at once to keep it.
 */
package ir.tapsell.mediation.billboard.ad.event

import ir.tapsell.mediation.billboard.internal.EventStoreContext
import ir.tapsell.mediation.billboard.internal.StoreEventAction
import ir.tapsell.mediation.core.utils.common.now

/**
 * Stores an impression event of the ad.
 */
internal class ImpressionListener(private val context: EventStoreContext) : (String) -> Unit {
    override fun invoke(adId: String) = StoreEventAction(context, Event.Impression(adId, now()))()
}
