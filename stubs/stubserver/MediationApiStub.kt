/*
 * Stand-in for the product's mediation API (the app's enabled ad networks, the zones' waterfalls and
 * the reports), part of the stub server.
 */
package stubserver

import stubserver.StubServer.Companion.hasFields
import stubserver.StubServer.Response

internal object MediationApiStub {
    /** The stub's zones by ad type; each one's waterfall asks an Admob ad unit that gets no fill, then one that fills. */
    val zones = mapOf(
        "REWARDED" to "5e0c7a1e-6c1b-4f7e-9a51-000000000001",
        "INTERSTITIAL" to "5e0c7a1e-6c1b-4f7e-9a51-000000000002",
        "APP_OPEN" to "5e0c7a1e-6c1b-4f7e-9a51-000000000003",
        "BANNER" to "5e0c7a1e-6c1b-4f7e-9a51-000000000004",
        "NATIVE" to "5e0c7a1e-6c1b-4f7e-9a51-000000000005",
    )
    private val admobAdUnits = mapOf(
        "REWARDED" to "ca-app-pub-3940256099942544/5224354917",
        "INTERSTITIAL" to "ca-app-pub-3940256099942544/1033173712",
        "APP_OPEN" to "ca-app-pub-3940256099942544/9257395921",
        "BANNER" to "ca-app-pub-3940256099942544/6300978111",
        "NATIVE" to "ca-app-pub-3940256099942544/2247696110",
    )

    /** A waterfall of [type] for [zoneId], asking the networks of [steps] (name to its ad unit) in order. */
    fun waterfall(type: String, zoneId: String, steps: List<Pair<String, String>>) = mapOf(
        "adType" to type, "id" to "waterfall-$zoneId", "zoneId" to zoneId,
        "waterfall" to steps.map { (name, adUnit) -> mapOf("jsonType" to type, "name" to name, "zoneId" to adUnit) },
    )

    fun register(server: StubServer) {
        server.config["mediatorApiBaseUrl"] = server.url
        server.adNetworks += listOf(
            mapOf("name" to "Admob", "key" to "admob-app-key", "timeout" to 10_000),
            mapOf("name" to "Tapsell", "key" to "billboard-app-key", "timeout" to 10_000),
        )
        zones.forEach { (type, zone) ->
            server.waterfalls[zone] = waterfall(type, zone, listOf("Admob" to "ca-app-pub-3940256099942544/fail", "Admob" to admobAdUnits.getValue(type)))
        }
        server.route("GET", "api/v1/ad-network-app/enabled") { _, _ ->
            Response(200, mapOf("adNetworks" to server.adNetworks))
        }
        server.route("POST", "api/v1/waterfall/default") { _, _ -> Response(200, server.waterfalls) }
        server.route("POST", "api/v1/waterfall/zone/([^/]+)") { _, match ->
            server.waterfalls[match.groupValues[1]]?.let { Response(200, it) } ?: Response(404, mapOf("error" to "unknown zone"))
        }
        // A batch of reports needs the device's time header, and each report its type and ad id.
        server.route("POST", "api/v1/report") { request, _ ->
            val reports = request.json as? List<*>
            if (request.headers["time"] == null || reports == null || reports.any { (it as? Map<*, *>)?.hasFields("type" to String::class.java, "adId" to String::class.java) != true }) {
                Response(400, mapOf("error" to "time header, report type or ad id missing"))
            } else {
                Response(200)
            }
        }
    }
}
