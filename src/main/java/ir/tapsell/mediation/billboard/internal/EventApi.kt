/*
 * Declares the Retrofit endpoints for billboard events: a GET to any absolute URL and two gzip
 * POSTs that upload batches of events and callback reports.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.core.network.Gzip
import ir.tapsell.mediation.core.network.NoStandardHeaders

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

internal interface EventApi {
    @GET
    @NoStandardHeaders
    suspend fun fetchUrl(@Url url: String): Response<Unit>

    @POST("api/v1/ad/events/gzip")
    @Gzip
    suspend fun sendEvents(@Body events: List<@JvmSuppressWildcards Event>): Response<Unit>

    /**
     * Not suspend: the returned Call sends nothing until the caller executes or enqueues it.
     */
    @POST("api/v1/callback/report/gzip")
    @Gzip
    fun sendCallbackReports(@Body reports: List<UrlCallbackReport>): Call<ResponseBody>
}
