/*
 * Stand-in for the product's core API (remote config and user ids), part of the stub server.
 */
package stubserver

import stubserver.StubServer.Companion.jsonMap
import stubserver.StubServer.Response
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal object CoreApiStub {
    fun register(server: StubServer) {
        val userIds = ConcurrentHashMap<String, String>()
        server.config["coreApiBaseUrl"] = server.url
        server.route("GET", "api/v1/config") { _, _ -> Response(200, server.config) }
        // One user id per device: a device asking again gets the id it was given.
        server.route("POST", "api/v1/user-id") { request, _ ->
            @Suppress("UNCHECKED_CAST")
            val device = request.jsonMap()["deviceInfo"] as? Map<String, Any?>
                ?: return@route Response(400, mapOf("error" to "deviceInfo missing"))
            val key = "${device["androidId"]}/${device["packageName"]}"
            Response(200, mapOf("userId" to userIds.getOrPut(key) { UUID.randomUUID().toString() }))
        }
    }
}
