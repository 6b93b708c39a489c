/*
 * Stand-in for the product's billboard event API (ad events and callback reports) and for the
 * tracking URLs the stub's ads name as their callbacks, part of the stub server.
 */
package stubserver

import stubserver.StubServer.Companion.hasFields
import stubserver.StubServer.Response
import java.util.concurrent.CopyOnWriteArrayList

class BillboardEventStub private constructor() {
    /** Every event taken, as sent. */
    val events: MutableList<Map<*, *>> = CopyOnWriteArrayList()

    /** Every callback report taken, as sent. */
    val callbackReports: MutableList<Map<*, *>> = CopyOnWriteArrayList()

    /** Every callback URL called: its kind and the ad's id. */
    val callbackCalls: MutableList<Pair<String, String>> = CopyOnWriteArrayList()

    /** Takes a list of which each item has [fields] of their types, into [into]; else a 400. */
    private fun take(request: StubServer.Request, into: MutableList<Map<*, *>>, vararg fields: Pair<String, Class<*>>): Response {
        val items = (request.json as? List<*>)?.filterIsInstance<Map<*, *>>()
        if (items == null || items.isEmpty() || items.any { !it.hasFields(*fields) }) {
            return Response(400, mapOf("error" to "a list of items with ${fields.map { it.first }} expected"))
        }
        into += items
        return Response(200, mapOf("received" to items.size))
    }

    companion object {
        private val eventTypes = setOf("IMPRESSION", "CLICK", "CLOSURE", "FAILURE")

        fun register(server: StubServer) = BillboardEventStub().apply {
            // Callback reports reach the stub a second after the last one, not the default 3 minutes.
            server.billboard.configs["callbackReportDebounceTime"] = 1000
            server.route("POST", "api/v1/ad/events/gzip") { request, _ ->
                if ((request.json as? List<*>)?.all { (it as? Map<*, *>)?.get("type") in eventTypes } != true) {
                    Response(400, mapOf("error" to "event type missing or unknown"))
                } else {
                    take(request, events, "adId" to String::class.java, "time" to Number::class.java)
                }
            }
            server.route("POST", "api/v1/callback/report/gzip") { request, _ ->
                take(request, callbackReports, "adId" to String::class.java, "tag" to String::class.java,
                    "url" to String::class.java, "success" to java.lang.Boolean::class.java, "time" to Number::class.java)
            }
            // The callbacks of an ad the stub served; any other ad id is unknown.
            server.route("GET", "callbacks/([^/]+)/([^/]+)") { _, match ->
                val (kind, adId) = match.destructured
                if (server.billboard.served.none { it["id"] == adId }) {
                    Response(404, mapOf("error" to "unknown ad $adId"))
                } else {
                    callbackCalls += kind to adId
                    Response(200)
                }
            }
        }
    }
}
