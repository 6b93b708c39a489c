/*
 * Supplies the SDK's OkHttpClient to the dependency graph. get resolves the context and the
 * user-id storage, then installs an interceptor that edits each request according to the
 * annotations on the Retrofit method behind it. Only Retrofit-made requests carry the Invocation
 * tag, so other requests still get the standard headers but never the app key or gzip.
 */
package ir.tapsell.mediation.core.internal

import android.content.Context
import ir.tapsell.mediation.core.network.Gzip
import ir.tapsell.mediation.core.network.NoStandardHeaders
import ir.tapsell.mediation.core.network.ServiceGenerator
import ir.tapsell.mediation.core.network.WithAppKey
import ir.tapsell.mediation.di.dagger.internal.Factory
import ir.tapsell.mediation.di.dagger.internal.Provider
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.buffer
import retrofit2.Invocation

/**
 * Builds the SDK's HTTP client: the standard headers (User-Agent and the user id) unless the API
 * method has [NoStandardHeaders], the app key for [WithAppKey], a gzipped body for [Gzip].
 */
class HttpClientFactory(
    private val contextFactory: Factory<*>,
    private val userIdStorageProvider: Provider<*>,
) : Factory<OkHttpClient> {
    override fun get(): OkHttpClient {
        val context = contextFactory.get() as Context
        val userIdStorage = userIdStorageProvider.get() as UserIdStorage
        return ServiceGenerator.getHttpClient(context, Interceptor { chain ->
            val request = chain.request()
            val builder = request.newBuilder()
            if (!request.hasAnnotation(NoStandardHeaders::class.java)) {
                builder.header("User-Agent", ServiceGenerator.getUserAgent())
                // The user-id header is added only once storage holds an id.
                userIdStorage.userId?.let { builder.header("user-id", it) }
            }
            if (request.hasAnnotation(WithAppKey::class.java)) {
                appKey()?.let { builder.header("app-key", it) }
            }
            val body = request.body
            // A method marked Gzip but without a body is sent unchanged.
            if (body != null && request.hasAnnotation(Gzip::class.java)) {
                builder.header("Content-Encoding", "gzip").method(request.method, gzip(body))
            }
            chain.proceed(builder.build())
        }, MockResponseInterceptor(context))
    }

    /**
     * Any throw while reading the key yields null, so the request goes out without app-key.
     */
    private fun appKey(): String? = when (val key = runCatching { TapsellInternals.mediationAppKey }.getOrNull()) {
        is UuidAppKey -> key.key
        is LegacyAppKey -> key.key
        else -> null
    }

    /**
     * Wraps the body so it is compressed as OkHttp writes it; contentLength is not overridden, so
     * the length is unknown up front.
     */
    private fun gzip(body: RequestBody) = object : RequestBody() {
        override fun contentType(): MediaType? = body.contentType()

        override fun writeTo(sink: BufferedSink) = GzipSink(sink).buffer().use { body.writeTo(it) }
    }
}

/**
 * Whether the Retrofit method behind this request carries [annotation].
 */
fun Request.hasAnnotation(annotation: Class<out Annotation>): Boolean =
    tag(Invocation::class.java)?.method()?.isAnnotationPresent(annotation) == true
