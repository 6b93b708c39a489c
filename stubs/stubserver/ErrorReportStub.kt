/*
 * Stand-in for the product's error-report server (the sentry package posts its events here), part
 * of the stub server.
 */
package stubserver

import stubserver.StubServer.Companion.jsonMap
import stubserver.StubServer.Response

internal object ErrorReportStub {
    fun register(server: StubServer) {
        server.config["sentryApiBaseUrl"] = server.url
        // An event needs its id, message and level; the answer names the event kept.
        server.route("POST", "api/v1/error-reports") { request, _ ->
            val event = request.jsonMap()
            if (listOf("eventId", "message", "level").any { event[it] !is String }) {
                Response(400, mapOf("error" to "eventId, message or level missing"))
            } else {
                Response(200, mapOf("id" to event["eventId"]))
            }
        }
    }
}
