package ir.tapsell.mediation.core.internal

import kotlin.Result

/**
 * Fetches the SDK configuration from the server.
 *
 * Returns a `Result<Map<*, *>>` holding either the configuration map (empty when the
 * response has no body) or the failure, a [TapsellException] for unsuccessful responses.
 *
 * @param configRepository The repository whose API service is used to fetch the configuration.
 */
internal class FetchConfigLambda(
    private val configRepository: ConfigRepository
) {
    /**
     * @return A [Result] containing the configuration data or a failure.
     */
    suspend operator fun invoke(): Result<Map<*, *>> = runCatching {
        // Failures from the network call itself also end up in the Result, because runCatching
        // catches them.
        val response = configRepository.apiService.fetchConfig()
            if (response.isSuccessful) {
                // A successful response with no body becomes an empty map instead of a failure.
                response.body() ?: emptyMap<Any, Any>()
            } else {
                throw TapsellException("Error fetching sdk config: ${response.code()} - ${response.message()}")
            }
    }
}
