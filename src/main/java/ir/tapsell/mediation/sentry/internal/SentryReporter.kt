package ir.tapsell.mediation.sentry.internal

import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.log.LogLevel
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.network.ServiceGenerator
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Sends logs to the error-report server.
 */
internal interface NetworkCourier {
    /**
     * Reports failure in the result instead of throwing; callers check it.
     */
    suspend fun sendLog(message: String, logLevel: LogLevel, extraData: Map<String, Any?>?, throwable: Throwable?): Result<Unit>
}

internal interface SentryApi {
    @POST("api/v1/error-reports")
    suspend fun sendEvent(@Body event: SentryEvent): Response<Unit>
}

/**
 * Posts each log as an event to the error-report server the config names ("sentryApiBaseUrl").
 */
internal class SentryReporter(
    private val moshi: TapsellMoshi,
    private val serviceGenerator: ServiceGenerator,
    private val services: SentryServices,
    private val config: SentryConfig,
) : NetworkCourier {
    override suspend fun sendLog(
        message: String,
        logLevel: LogLevel,
        extraData: Map<String, Any?>?,
        throwable: Throwable?,
    ): Result<Unit> = runCatching {
        // The address is read on every send, so a newly fetched config applies at once.
        val api = serviceGenerator.createService(config.apiBaseUrl, SentryApi::class.java, moshi)
        // A failed status is turned into an exception so runCatching gives a failed result for it
        // too.
        val response = api.sendEvent(services.createEvent(message, logLevel, extraData, throwable))
        if (!response.isSuccessful) {
            throw TapsellException("Error sending log: ${response.code()} - ${response.message()}")
        }
    }.onFailure {
        // A warning tagged T_SENTRY is below ERROR and carries the handler's own tag, so it is
        // never stored and posted.
        Tlog.warn(T_SENTRY, "Sending a log failed", "Message" to message, "Error" to it.message)
    }
}
