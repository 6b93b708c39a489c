package ir.tapsell.mediation.billboard.ad.event

import ir.tapsell.mediation.billboard.ad.state.ClickedAdInfo
import ir.tapsell.mediation.billboard.internal.EventStoreContext
import ir.tapsell.mediation.billboard.internal.StoreEventAction
import ir.tapsell.mediation.core.utils.common.now

/**
 * Stores a click event of the ad, with the clicked element's tag.
 */
internal class ClickListener(private val context: EventStoreContext) : (ClickedAdInfo) -> Unit {
    /**
     * Timed when the click is handled here, and stored for the poster, not sent.
     */
    override fun invoke(info: ClickedAdInfo) = StoreEventAction(context, Event.Click(info.adId, now(), info.elementTag))()
}
