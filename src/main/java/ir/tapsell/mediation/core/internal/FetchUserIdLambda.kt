package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.network.model.UserIdRequest
import kotlin.Result

/**
 * Fetches a user ID from the server, sending the device info along with the request.
 *
 * Returns a `Result<String>` holding either the fetched user ID (empty when the response
 * has no body or ID) or the failure, a [TapsellException] for unsuccessful responses.
 *
 * @param configRepository The repository providing the device info and the API service.
 */
internal class FetchUserIdLambda(
    private val configRepository: ConfigRepository
) {
    /**
     * @return A [Result] containing the user ID or a failure.
     */
    suspend operator fun invoke(): Result<String> = runCatching {
        // Device info is read at call time, so each request sends the current value.
        val userIdRequest = UserIdRequest(configRepository.deviceInfoModelProvider.deviceInfo)
        val response = configRepository.apiService.fetchUserId(userIdRequest)

        if (response.isSuccessful) {
            // An empty string stands for a successful response without a body or user ID, so
            // callers must check for it.
            response.body()?.userId ?: ""
        } else {
            // The failure message holds the HTTP status code and message, for example "Error
            // fetching user-id: 500 - Internal Server Error".
            throw TapsellException("Error fetching user-id: ${response.code()} - ${response.message()}")
        }
    }
}
