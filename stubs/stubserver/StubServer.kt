/*
 * Stand-in for the product's own servers, which cannot be had: one small local HTTP program on
 * 127.0.0.1. Each API registers its routes from its own file (CoreApiStub.kt, ...); every request
 * is recorded for whoever started the server to read. Bodies sent gzipped are unzipped.
 */
package stubserver

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream

class StubServer(port: Int = 0) : Closeable {
    class Request(val method: String, val path: String, val headers: Map<String, String>, val body: String) {
        /** The body read as JSON (a map, a list or a value). */
        val json: Any? by lazy { if (body.isEmpty()) null else moshi.adapter(Any::class.java).fromJson(body) }
    }

    /** A [body] of bytes is sent as it is, as [type]; any other body as JSON. */
    class Response(val code: Int, val body: Any? = null, val type: String = "application/json")

    private class Route(val method: String, val path: Regex, val handle: (Request, MatchResult) -> Response)

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val routes = CopyOnWriteArrayList<Route>()
    private val failures = ConcurrentHashMap<String, Int>()

    val requests: MutableList<Request> = CopyOnWriteArrayList()

    /** The config the core API hands out; each API adds the settings that point the SDK at it. */
    val config: MutableMap<String, Any> = ConcurrentHashMap()

    /** The ad networks the mediation API enables: each one's name, key and init timeout in ms. */
    val adNetworks: MutableList<Map<String, Any>> = CopyOnWriteArrayList()

    /** The zones' waterfalls the mediation API hands out, by zone id. */
    val waterfalls: MutableMap<String, Map<String, Any>> = ConcurrentHashMap()

    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    val sntp = SntpStub.register(this)

    val billboard = BillboardApiStub.register(this)

    val billboardEvents = BillboardEventStub.register(this)

    init {
        http.createContext("/") { exchange -> exchange.use { serve(it) } }
        CoreApiStub.register(this)
        ErrorReportStub.register(this)
        MediationApiStub.register(this)
        http.start()
    }

    fun route(method: String, path: String, handle: (Request, MatchResult) -> Response) {
        routes.add(Route(method, Regex(path), handle))
    }

    /** The next [times] requests whose path starts with [pathPrefix] get a server error. */
    fun fail(pathPrefix: String, times: Int = 1) {
        failures[pathPrefix] = times
    }

    fun requestsTo(pathPrefix: String): List<Request> = requests.filter { it.path.startsWith(pathPrefix) }

    /** The mediation reports of every batch posted to the mediation API, failed posts' too, in order. */
    fun reports(): List<Map<*, *>> = requestsTo("api/v1/report").flatMap { it.json as List<*> }.map { it as Map<*, *> }

    private fun serve(exchange: HttpExchange) {
        val gzipped = exchange.requestHeaders.getFirst("Content-Encoding") == "gzip"
        val bytes = exchange.requestBody.readBytes()
        val body = String(if (gzipped) GZIPInputStream(bytes.inputStream()).readBytes() else bytes)
        val path = exchange.requestURI.rawPath.removePrefix("/") +
            (exchange.requestURI.rawQuery?.let { "?$it" } ?: "")
        val request = Request(
            exchange.requestMethod, path,
            exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }, body
        )
        requests.add(request)
        val failing = failures.keys.firstOrNull { path.startsWith(it) && failures.getValue(it) > 0 }
        val response = if (failing != null) {
            failures.computeIfPresent(failing) { _, left -> left - 1 }
            Response(500, mapOf("error" to "failure asked for"))
        } else {
            routes.firstNotNullOfOrNull { route ->
                route.path.matchEntire(path.substringBefore('?'))
                    ?.takeIf { route.method == request.method }
                    ?.let { route.handle(request, it) }
            } ?: Response(404, mapOf("error" to "no route for ${request.method} $path"))
        }
        val out = response.body as? ByteArray ?: response.body?.let { moshi.adapter(Any::class.java).toJson(it).toByteArray() } ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", response.type)
        exchange.sendResponseHeaders(response.code, if (out.isEmpty()) -1 else out.size.toLong())
        if (out.isNotEmpty()) exchange.responseBody.write(out)
    }

    override fun close() {
        http.stop(0)
        sntp.close()
    }

    companion object {
        internal val moshi: Moshi = Moshi.Builder().build()

        @Suppress("UNCHECKED_CAST")
        internal fun Request.jsonMap() = json as Map<String, Any?>

        /** Whether this item of a posted list has each of [fields] (a name and its type). */
        internal fun Map<*, *>.hasFields(vararg fields: Pair<String, Class<*>>) = fields.all { (name, type) -> type.isInstance(this[name]) }

        /** Runs the server alone: `StubServer [port]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer(args.firstOrNull()?.toInt() ?: 8080)
            println("Stub server listening on ${server.url}, SNTP on ${server.sntp.host}")
        }
    }
}
