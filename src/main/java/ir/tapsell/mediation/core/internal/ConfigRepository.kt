/*
 * Declares the core HTTP endpoints as a Retrofit interface and builds one service for them, aimed
 * at the base URL found in the config.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.network.ServiceGenerator
import ir.tapsell.mediation.core.network.WithAppKey
import ir.tapsell.mediation.core.network.model.DeviceInfoModelProvider
import ir.tapsell.mediation.core.network.model.UserIdRequest
import ir.tapsell.mediation.core.network.model.UserIdResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

internal interface CoreApi {
    /**
     * Both endpoints carry WithAppKey, so the client's interceptor adds the app-key header when a
     * key is available.
     */
    @GET("api/v1/config")
    @WithAppKey
    suspend fun fetchConfig(): Response<Map<String, Any>>

    @POST("api/v1/user-id")
    @WithAppKey
    suspend fun fetchUserId(@Body request: UserIdRequest): Response<UserIdResponse>
}

/**
 * The core API, at the base URL the config names ("coreApiBaseUrl").
 */
class ConfigRepository(
    internal val deviceInfoModelProvider: DeviceInfoModelProvider,
    config: CoreConfig,
    moshi: TapsellMoshi,
    serviceGenerator: ServiceGenerator,
) {
    /**
     * The base URL is read once, at construction, so a later config change does not reach this
     * service; the default applies when the key is absent.
     */
    internal val apiService: CoreApi = serviceGenerator.createService(
        config.getString("coreApiBaseUrl", "https://core.mediation.example/"),
        CoreApi::class.java,
        moshi,
    )
}
