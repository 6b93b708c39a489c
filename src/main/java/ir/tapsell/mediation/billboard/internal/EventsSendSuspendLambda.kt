/*
 * Sends a batch of events through the event service. A non-2xx status or any thrown exception
 * becomes a failed Result rather than escaping.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.core.internal.TapsellException

import kotlinx.coroutines.CoroutineScope

internal class EventsSendSuspendLambda(
    private val service: BillboardApiClient,
    private val events: List<Event>,
) : suspend (CoroutineScope) -> Result<Unit> {
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> =
        runCatching {
            // The whole list goes out in one request, with no per-event result or retry here.
            val response = service.eventService.sendEvents(events)
            if (!response.isSuccessful) {
                throw TapsellException("Error sending events: ${response.code()} - ${response.message()}")
            }
        }
}
