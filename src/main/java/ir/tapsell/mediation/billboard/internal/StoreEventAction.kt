/*
 * Adds one event to the persisted pending list unless an equal one is already there, first wiping
 * the list when it has reached the configured cap, then signals the relay.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.core.internal.log.LogLevel
import ir.tapsell.mediation.core.internal.log.Tlog

internal class StoreEventAction(
        private val context: EventStoreContext,
        private val event: Event
) : () -> Unit {
    override fun invoke() {
        with(context.eventStore) {
            // Duplicates are found by equality against stored events; a duplicate is only logged,
            // not stored or signalled.
            if (persistedEvents.contains(event)) {
                Tlog.warn(
                        LogTag.T_BILLBOARD,
                        LogTag.T_EVENT,
                        "Duplicate ad event was provided",
                        "event" to eventAdapter.value.toJson(event)
                )
            } else {
                // Example: with the default cap of 1500 and 1500 events stored, the list is
                // cleared and the new event becomes its only entry.
                if (persistedEvents.size >= billboardConfig.getInteger(
                                "maxStoredEventsCount", 1500
                        )
                ) {
                    Tlog.warn(
                            LogTag.T_BILLBOARD,
                            LogTag.T_EVENT,
                            "Too many events are already pending. The storage will be wiped out."
                    )
                    persistedEvents.clear()
                }
                Tlog.info
                        .message("New event was provided")
                        .withTags(LogTag.T_BILLBOARD, LogTag.T_EVENT)
                        .withData("event", eventAdapter.value.toJson(event))
                        .useLogCatLevel(LogLevel.TRACE)
                        .log()
                persistedEvents.add(event)
                // Fired after the add, so relay subscribers find the event already stored.
                context.eventRelay.accept(Unit)
            }
        }
    }
}
