/*
 * Calls a callback endpoint through the event service and reports the outcome as a Result instead
 * of throwing.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.TapsellException

import kotlinx.coroutines.CoroutineScope

internal class CallbackSuspendLambda(
    private val service: BillboardApiClient,
    private val endpoint: String,
) : suspend (CoroutineScope) -> Result<Unit> {
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> {
        // A non-2xx status becomes a TapsellException, and any exception from the request ends as
        // a failed Result.
        return runCatching {
            val response = service.eventService.fetchUrl(endpoint)
            if (!response.isSuccessful) {
                throw TapsellException("Error calling callback: ${response.code()} - ${response.message()}")
            }
        }
    }
}
