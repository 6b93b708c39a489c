package ir.tapsell.mediation.core.internal

import android.content.Context
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Invocation

/**
 * OkHttp Interceptor that serves mock responses from assets
 * for requests annotated with [AssetResource].
 */
internal class MockResponseInterceptor(private val context: Context) : Interceptor {
    /**
     * The mock body is read from the asset file named in the annotation, and the real response's
     * status and headers are dropped.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // The real request is always executed; a mock only replaces its response.
        val response = chain.proceed(originalRequest)
        
        if (!originalRequest.hasAnnotation(AssetResource::class.java)) {

            return response
        }
        // The annotation on the Retrofit method is preferred; an annotation set as a request tag
        // is the fallback.
        val invocation = originalRequest.tag(Invocation::class.java)
        val method = invocation?.method()
        val mockData = method?.getAnnotation(AssetResource::class.java) ?: 
                       originalRequest.tag(AssetResource::class.java)

        // A blank asset name turns mocking off, so the real response passes through unchanged.
        if (mockData == null || mockData.assetsName.isBlank()) {

            return response
        }
        
        val fileName = mockData.assetsName

        val type = "application/json".toMediaType()

        // The real response is replaced, so its body is closed to release the connection.
        response.close()
        // A missing asset throws an IOException out of the interceptor, and the call fails instead
        // of falling back to the real response.
        val jsonString = context.assets.open(fileName).bufferedReader().use { it.readText() }

        return Response.Builder()
            .request(originalRequest)
            .protocol(Protocol.HTTP_1_1)
            .code(mockData.code)
            .message("MOCK")
            .addHeader("Content-Type", "application/json")
            .body(jsonString.toResponseBody(type))
            .build()
    }
}
