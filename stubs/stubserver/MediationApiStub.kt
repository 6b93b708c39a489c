/*
 * Stand-in for the product's mediation API (the app's enabled ad networks), part of the stub server.
 */
package stubserver

import stubserver.StubServer.Response

internal object MediationApiStub {
    fun register(server: StubServer) {
        server.config["mediatorApiBaseUrl"] = server.url
        server.adNetworks += listOf(
            mapOf("name" to "Admob", "key" to "admob-app-key", "timeout" to 10_000),
            mapOf("name" to "Tapsell", "key" to "billboard-app-key", "timeout" to 10_000),
        )
        server.route("GET", "api/v1/ad-network-app/enabled") { _, _ ->
            Response(200, mapOf("adNetworks" to server.adNetworks))
        }
    }
}
