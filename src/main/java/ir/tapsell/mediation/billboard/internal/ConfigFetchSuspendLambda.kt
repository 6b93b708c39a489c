/*
 * Fetches the billboard config for this application id and wraps the outcome in a Result. A
 * non-2xx status or a thrown exception becomes a failure.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.TapsellException

import kotlinx.coroutines.CoroutineScope

internal class ConfigFetchSuspendLambda(
    private val service: BillboardApiClient,
) : suspend (CoroutineScope) -> Result<Map<*, *>?> {
    override suspend fun invoke(scope: CoroutineScope): Result<Map<*, *>?> =
        runCatching {
            val response = service.serveService.getConfigs(BillboardStrings.applicationId)
            if (!response.isSuccessful) {
                throw TapsellException("Error fetching billboard config: ${response.code()} - ${response.message()}")
            }
            // A missing body is replaced with an empty map, so a success never carries null.
            response.body() ?: emptyMap<String, Any>()
        }
}
