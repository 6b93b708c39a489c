/*
 * Holds the storage-backed list of pending billboard events, kept under one fixed key, plus a
 * Moshi adapter for Event that is built only on first use.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.moshi.TapsellMoshi

internal class EventStore(
        val billboardConfig: BillboardConfig,
        moshi: TapsellMoshi,
        storage: TapsellStorage
) {
    val persistedEvents = storage.createStoredList("billboard-ad-events", Event::class.java)
    val eventAdapter = lazy { moshi.adapter(Event::class.java) }
}
