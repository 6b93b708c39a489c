/*
 * Bundles the services that event storing and retry scheduling share, along with a relay that
 * StoreEventAction fires with Unit each time it adds a new event to the store.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.AbstractOnboardAdsHolder
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay

internal class EventStoreContext(
        val taskScheduler: TaskScheduler,
        val billboardConfig: BillboardConfig,
        val adStateNotifier: AdStateNotifier,
        val onboardAdsHolder: AbstractOnboardAdsHolder,
        val eventStore: EventStore
) {
    val eventRelay = PublishRelay<Unit>()
}
