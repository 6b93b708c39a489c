/*
 * Builds one OkHttp client and turns Retrofit API interfaces into working service objects over it.
 * getHttpClient creates the client, whose calls are dispatched on the IO executor, with the given
 * interceptors first and, in development builds only, body logging and Chucker inspection after
 * them. createService wraps that client in a Retrofit per base URL, converting bodies with the
 * Moshi the passed TapsellMoshi holds at that moment and delivering callbacks on the CPU executor.
 */
package ir.tapsell.mediation.core.network

import android.content.Context

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager

import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.development
import ir.tapsell.mediation.core.internal.ioExecutor
import ir.tapsell.mediation.core.moshi.TapsellMoshi

import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the Retrofit services of the SDK's APIs over one shared HTTP client.
 */
class ServiceGenerator(private val httpClient: OkHttpClient) {
    companion object {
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
         * Builds the client the component shares between all services; [interceptors] (the SDK's
         * headers and body encodings) run before the development-only logging.
         */
        internal fun getHttpClient(context: Context, vararg interceptors: Interceptor): OkHttpClient {
            val builder = OkHttpClient.Builder()
                .dispatcher(Dispatcher(ioExecutor()))
            // Interceptors run in the order added, so these act on each request before the logging
            // ones and their added headers show up in the logs.
            interceptors.forEach { builder.addInterceptor(it) }
            if (development()) {
                // BODY level logs full request and response bodies, so it is added only in
                // development.
                builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                builder.addInterceptor(getChuckerInterceptor(context))
            }
            return builder.build()
        }

        internal fun getUserAgent(): String {
            var userAgent: String? = System.getProperty("http.agent")

            // Header values may only contain ASCII characters
            if (userAgent != null) {
                // Removes each character outside 0x00–0x7F, for example an accented letter in a
                // device model name, rather than rejecting the whole value.
                userAgent = userAgent.replace(Regex("[^\\x00-\\x7F]"), "")
            }
            // Falls back when the property is missing or every one of its characters was stripped.
            if (userAgent == null || userAgent.isEmpty()) {
                userAgent = "Android-Agent"
            }
            return userAgent
        }
    }

    fun <T> createService(baseUrl: String, api: Class<T>, moshi: TapsellMoshi): T {
        val retrofit =
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(moshi.moshi))
                .callbackExecutor(cpuExecutor())
                .client(httpClient)
                .build()

        // Returns an implementation of the interface whose methods send their requests through the
        // shared client.
        return retrofit.create(api)
    }
}
