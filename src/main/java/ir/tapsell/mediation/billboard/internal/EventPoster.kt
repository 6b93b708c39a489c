package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

/**
 * Posts the stored events to the event API and removes the ones sent.
 */
internal class EventPoster(
    private val eventStore: EventStore,
    private val apiClient: BillboardApiClient,
    private val config: BillboardConfig,
) {
    /**
     * Sends the events in chunks, 300 by default; for example, 650 events give chunks of 300, 300
     * and 50. True when every chunk was sent.
     */
    suspend fun post(): Boolean {
        // toList() copies the events, so removing sent ones below leaves the chunks intact. A
        // configured chunk count of zero or less makes chunked throw.
        val chunks = eventStore.persistedEvents.toList().chunked(config.getInteger("eventRequestChunkCount", 300))
        var allSent = true
        chunks.forEach { chunk ->
            Tlog.debug(
                LogTag.T_BILLBOARD, LogTag.T_EVENT, "Sending events",
                "Count" to chunk.groupBy { it.kind }.mapValues { it.value.size },
            )
            // A failed chunk stays stored, and the later chunks are still tried.
            apiClient.sendEvents(chunk)
                .onSuccess { eventStore.persistedEvents.removeAll(chunk) }
                .onFailure {
                    Tlog.warn(LogTag.T_BILLBOARD, LogTag.T_EVENT, "Sending events failed", "Error" to it.message)
                    allSent = false
                }
        }
        // With no stored events there are no chunks, so this returns true.
        return allSent
    }
}
