/*
 * Retrofit endpoints for the mediation server, each marked WithAppKey. They fetch enabled network
 * configs, post reports with device time headers, and fetch default or per-zone waterfalls.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.network.WithAppKey
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.network.model.AdNetworksConfigResponse
import ir.tapsell.mediation.network.model.WaterfallRequest
import ir.tapsell.mediation.network.model.WaterfallResponse
import ir.tapsell.mediation.report.Report
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface MediatorApi {

    /**
     * This is the only suspend call here; the others return a Call that the caller must execute or
     * enqueue.
     */
    @GET("api/v1/ad-network-app/enabled")
    @WithAppKey
    suspend fun getEnabledAdNetworks(): Response<AdNetworksConfigResponse>

    /**
     * Retrofit leaves out a header whose value is null, so a report without an NTP or trusted time
     * reading is still sent.
     */
    @POST("api/v1/report")
    @WithAppKey
    fun sendReport(
        @Header("time") time: Time,
        @Header("ntp-time") ntpTime: Long?,
        @Header("google-ntp-time") trustedTime: Long?,
        @Header("timezone") timezone: String?,
        @Header("auto-timezone") autoTimezone: Boolean?,
        @Header("auto-time") autoTime: Boolean?,
        @Body reports: List<@JvmSuppressWildcards Report>
    ): Call<ResponseBody>

    /**
     * The response is a map of waterfalls keyed by string.
     */
    @POST("api/v1/waterfall/default")
    @WithAppKey
    fun getDefaultWaterfall(@Body request: WaterfallRequest): Call<Map<String, WaterfallResponse>>

    @POST("api/v1/waterfall/zone/{zoneId}")
    @WithAppKey
    fun getZoneWaterfall(
        @Header("request-id") requestId: String,
        @Path(value = "zoneId") zoneId: String,
        @Body body: WaterfallRequest
    ): Call<WaterfallResponse>
}
