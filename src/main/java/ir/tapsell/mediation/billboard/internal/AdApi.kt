/*
 * Retrofit endpoint declarations for the ad backend. The two POST loaders return a Call that the
 * caller must execute or enqueue, while getConfigs suspends and yields the raw Response, so
 * callers check the status themselves.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.network.model.AdRequestModel
import ir.tapsell.mediation.billboard.network.model.AdResponseModel
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AdApi {

    /**
     * The count query parameter tells the server how many ads to return for one request body.
     */
    @POST("api/v1/ad/load/multiple")
    fun loadMultipleAds(
        @Query("count") count: Int,
        @Body requestModel: AdRequestModel
    ): Call<List<AdResponseModel>>

    @POST("api/v1/ad/load/single/gzip")
    fun loadSingleAd(
        @Body requestModel: AdRequestModel
    ): Call<AdResponseModel>

    @GET("api/v1/configs/{appId}")
    suspend fun getConfigs(@Path("appId") appId: String): Response<Map<String, Any>>
}
