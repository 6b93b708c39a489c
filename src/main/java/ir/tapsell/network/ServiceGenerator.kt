package ir.tapsell.network

import android.content.Context

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager

import ir.tapsell.internal.Environment
import ir.tapsell.internal.cpuExecutor
import ir.tapsell.internal.environment
import ir.tapsell.internal.ioExecutor
import ir.tapsell.moshi.TapsellMoshi

import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object ServiceGenerator {
    private var httpClient: OkHttpClient? = null

    private fun getChuckerInterceptor(context: Context): ChuckerInterceptor {
        return ChuckerInterceptor.Builder(context).collector(
            ChuckerCollector(
                context = context,
                showNotification = true,
                retentionPeriod = RetentionManager.Period.ONE_HOUR
            )
        ).alwaysReadResponseBody(true).build()
    }

    /**
     * One OkHttpClient is built on first use and shared by all services. The context only matters
     * on that first call, and the check is unsynchronized.
     */
    private fun getHttpClient(context: Context): OkHttpClient {
        if (httpClient == null) {
            val builder = OkHttpClient.Builder()
                .dispatcher(Dispatcher(ioExecutor()))
                .addInterceptor {
                    // Overrides any User-Agent on every request with the sanitized system agent.
                    it.proceed(
                        it.request().newBuilder()
                            .header("User-Agent", getUserAgent())
                            .build()
                    )
                }
            // Full-body logging and request inspection are limited to the development environment,
            // as they record payloads.
            if (environment() == Environment.DEVELOPMENT) {
                builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                builder.addInterceptor(getChuckerInterceptor(context))
            }
            httpClient = builder.build()
        }
        return httpClient!!
    }

    private fun getUserAgent(): String {
        var userAgent: String? = System.getProperty("http.agent")

        // Header values may only contain ASCII characters
        if (userAgent != null) {
            // Strips every non-ASCII character, because header values may only hold ASCII.
            userAgent = userAgent.replace(Regex("[^\\x00-\\x7F]"), "")
        }
        // Fallback for when no property is set or stripping left nothing, e.g. a wholly non-ASCII
        // agent.
        if (userAgent == null || userAgent.isEmpty()) {
            userAgent = "Android-Agent"
        }
        return userAgent
    }


    /**
     * Builds a new Retrofit per call but reuses the shared client. Responses are delivered on the
     * CPU executor, not the main thread.
     */
    fun <T> createService(baseUrl: String, api: Class<T>, moshi: TapsellMoshi, context: Context): T {
        val retrofit =
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(moshi.moshi))
                .callbackExecutor(cpuExecutor())
                .client(getHttpClient(context))
                .build()

        return retrofit.create(api)
    }
}
