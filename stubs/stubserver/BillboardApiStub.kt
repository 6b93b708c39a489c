/*
 * Stand-in for the product's billboard serve API (the billboard ad network's configs and ads), part
 * of the stub server. Ads are built from the request's ad type and zone, each with its own id; a
 * zone whose id contains "nofill" gets an error.
 */
package stubserver

import stubserver.StubServer.Companion.jsonMap
import stubserver.StubServer.Response
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class BillboardApiStub private constructor(private val server: StubServer) {
    /** The billboard config handed to the app of the stub's Tapsell network key. */
    val configs: MutableMap<String, Any> = ConcurrentHashMap()

    /** The most ads one multiple load is answered with. */
    @Volatile
    var maxAds = Int.MAX_VALUE

    /** Every ad served, as sent. */
    val served: MutableList<Map<String, Any>> = CopyOnWriteArrayList()

    private val count = AtomicInteger()

    private val appId get() = server.adNetworks.firstOrNull { it["name"] == "Tapsell" }?.get("key")

    private fun load(request: StubServer.Request, ads: Int): Response {
        val body = request.jsonMap()
        @Suppress("UNCHECKED_CAST")
        val adRequest = body["request"] as? Map<String, Any?> ?: return Response(400, mapOf("error" to "request missing"))
        if (body["applicationId"] != appId) return Response(403, mapOf("error" to "unknown application"))
        val zone = adRequest["zoneId"] as String
        if ("nofill" in zone) return Response(404, mapOf("error" to "no fill for zone $zone"))
        return Response(200, List(ads) { ad(adRequest["type"] as String, zone).also { served += it } })
    }

    private fun ad(type: String, zone: String): Map<String, Any> {
        val id = "$type-$zone-${count.incrementAndGet()}"
        if ("plain" in zone) return plain(id, type)
        val elements = when (type) {
            "BANNER" -> listOf(
                element("Rectangle", "background", fill, center, "color" to "#FF1E3A5F"),
                element("Image", "logo", size(exact(40), exact(40)), at(left = side("PAGE", "LEFT", 4)), "url" to media("logo.png")),
                button("cta", "Open", at(right = side("PAGE", "RIGHT", 4)), open(id)),
            )
            "NATIVE" -> listOf(
                button("NATIVE_AD_TITLE", "A stub native ad", center, noAction),
                button("NATIVE_AD_DESCRIPTION", "Served for zone $zone", center, noAction),
                button("NATIVE_AD_CTA", "Open", center, open(id)),
                element("Image", "NATIVE_AD_LOGO", size(exact(48), exact(48)), center, "url" to media("logo.png")),
                element("Image", "NATIVE_AD_MEDIA", fill, center, "url" to media("media.png")),
            )
            else -> listOf(
                element("Rectangle", "background", fill, center, "color" to "#FF1E3A5F"),
                element("Video", "video", size(fill(), percent(0.5)), at(top = side("PAGE", "TOP", 0)), "url" to media("video.mp4")),
                element("Webview", "page", size(fill(), percent(0.2)), at(top = side("video", "BOTTOM", 8)), "url" to media("page.html")),
                element("Image", "logo", size(exact(48), exact(48)), at(top = side("page", "BOTTOM", 8)), "url" to media("logo.png")),
                button("cta", "Open", at(bottom = side("PAGE", "BOTTOM", 16)), open(id)),
                element("Icon", "mute", size(exact(32), exact(32)), at(top = side("PAGE", "TOP", 8), left = side("PAGE", "LEFT", 8)),
                    "name" to "ic_speaker_on", "onClick" to mapOf("type" to "INTERNAL", "action" to "MUTE")),
                element("Progress", "progress", size(fill(), exact(4)), at(bottom = side("PAGE", "BOTTOM", 0)),
                    "progressColor" to "#FFFFC107", "trackColor" to "#33FFFFFF", "backgroundColor" to "#00000000", "horizontal" to true),
                button("close", "X", at(top = side("PAGE", "TOP", 8), right = side("PAGE", "RIGHT", 8)),
                    mapOf("type" to "INTERNAL", "action" to "DISMISS"), "appearTime" to exactTime(2000)),
            )
        }
        return mapOf(
            "id" to id,
            "pages" to listOf(mapOf("tag" to "main", "elements" to elements, "completeTime" to exactTime(1000))),
            "rewardPages" to if (type == "REWARDED") listOf("main") else listOf(),
            "callbacks" to listOf(
                mapOf("type" to "IMPRESSION", "tag" to "cta", "url" to "${server.url}callbacks/impression/$id", "successReport" to true),
                mapOf("type" to "CLICK", "tag" to "cta", "url" to "${server.url}callbacks/click/$id"),
            ),
        )
    }

    private fun media(name: String) = "${server.url}media/$name"

    /**
     * An ad of rectangles, buttons and a progress bar: a main page completed at 3 s (a call to
     * action shown in portrait, a close button that dismisses the page; an interstitial's page is
     * paused from 400 ms by a pause layout that an element of its own ends a second later) and an
     * end page that the device's back button dismisses; a banner has the main page's elements alone.
     */
    private fun plain(id: String, type: String): Map<String, Any> {
        val main = listOf(
            element("Rectangle", "background", fill, center, "color" to "#FF1E3A5F"),
            element("Progress", "progress", size(fill(), exact(4)), at(bottom = side("PAGE", "BOTTOM", 0)),
                "progressColor" to "#FFFFC107", "trackColor" to "#33FFFFFF", "backgroundColor" to "#00000000", "horizontal" to true),
            button("cta", "Open", at(bottom = side("PAGE", "BOTTOM", 16)), open(id), "visibility" to mapOf("portrait" to true, "landscape" to false)),
            button("close", "X", at(top = side("PAGE", "TOP", 8), right = side("PAGE", "RIGHT", 8)), dismiss),
        )
        val pause = mapOf(
            "appearTime" to listOf(exactTime(400)), "windowDimLevel" to 0.5,
            "dismissTime" to listOf(mapOf("type" to "ELEMENT_RELATIVE", "tag" to "paused", "delay" to 1000)),
            "elements" to listOf(button("paused", "Paused", center, noAction)),
        )
        val pages = if (type == "BANNER") listOf(mapOf("tag" to "main", "elements" to main, "completeTime" to exactTime(1000))) else listOf(
            mapOf("tag" to "main", "elements" to main, "completeTime" to exactTime(3000), "pauseLayout" to pause.takeIf { type == "INTERSTITIAL" }),
            mapOf("tag" to "end", "completeTime" to exactTime(0), "elements" to listOf(
                element("Rectangle", "background", fill, center, "color" to "#FF000000"),
                element("DeviceBackButton", "back", fill, center, "onClick" to dismiss),
            )),
        )
        return mapOf("id" to id, "pages" to pages, "rewardPages" to if (type == "REWARDED") listOf("main") else listOf<String>())
    }

    companion object {
        /** The stub's zones whose waterfalls ask the billboard network (Tapsell) for a zone of its own, by ad type. */
        val zones = mapOf(
            "REWARDED" to "7b1f0c2d-3e4a-4b5c-8d6e-000000000001",
            "INTERSTITIAL" to "7b1f0c2d-3e4a-4b5c-8d6e-000000000002",
            "BANNER" to "7b1f0c2d-3e4a-4b5c-8d6e-000000000004",
            "NATIVE" to "7b1f0c2d-3e4a-4b5c-8d6e-000000000005",
        )

        /** Zones like [zones] whose ads are rectangles and buttons only. */
        val plainZones = mapOf(
            "REWARDED" to "7b1f0c2d-3e4a-4b5c-8d6e-000000000011",
            "INTERSTITIAL" to "7b1f0c2d-3e4a-4b5c-8d6e-000000000012",
            "BANNER" to "7b1f0c2d-3e4a-4b5c-8d6e-000000000014",
        )

        private val noAction = mapOf("type" to "INTERNAL", "action" to "NO_ACTION")
        private val dismiss = mapOf("type" to "INTERNAL", "action" to "DISMISS")
        private val always = mapOf("portrait" to true, "landscape" to true)
        private val fill = size(fill(), fill())
        private val center = at()

        private fun open(id: String) = mapOf("type" to "EXTERNAL", "url" to "https://example.com/ads/$id")
        private fun exact(dp: Int) = mapOf("type" to "EXACT", "value" to dp)
        private fun percent(value: Double) = mapOf("type" to "PERCENTAGE", "value" to value)
        private fun fill() = mapOf("type" to "MATCH_CONSTRAINT")
        private fun exactTime(ms: Int) = mapOf("type" to "EXACT", "time" to ms)
        private fun size(width: Any, height: Any) = mapOf("width" to width, "height" to height).let { mapOf("portrait" to it, "landscape" to it) }
        private fun side(anchor: String, ref: String, dp: Int) = mapOf("anchor" to anchor, "anchorRef" to ref, "dimension" to dp)
        private fun at(top: Any? = null, bottom: Any? = null, left: Any? = null, right: Any? = null) =
            mapOf("top" to top, "bottom" to bottom, "left" to left, "right" to right).filterValues { it != null }
                .let { mapOf("portrait" to it, "landscape" to it) }

        private fun element(type: String, tag: String, size: Any, position: Any, vararg extra: Pair<String, Any>) = mapOf(
            "type" to type, "tag" to tag, "size" to size, "position" to position, "visibility" to always,
            "appearTime" to exactTime(0), "mandatory" to false, "onClick" to noAction,
        ) + extra

        private fun button(tag: String, text: String, position: Any, onClick: Any, vararg extra: Pair<String, Any>) = element(
            "Button", tag, size(mapOf("type" to "WRAP_CONTENT"), mapOf("type" to "WRAP_CONTENT")), position,
            "text" to text, "textColor" to "#FFFFFFFF", "backgroundColor" to "#FF2E7D32", "onClick" to onClick, *extra,
        )

        fun register(server: StubServer) = BillboardApiStub(server).apply {
            server.config["serveApiBaseUrl"] = server.url
            server.config["eventApiBaseUrl"] = server.url
            configs["serveApiBaseUrl"] = server.url
            configs["eventApiBaseUrl"] = server.url
            zones.forEach { (type, zone) ->
                server.waterfalls[zone] = MediationApiStub.waterfall(type, zone, listOf("Tapsell" to "billboard-${type.lowercase()}"))
            }
            plainZones.forEach { (type, zone) ->
                server.waterfalls[zone] = MediationApiStub.waterfall(type, zone, listOf("Tapsell" to "plain-${type.lowercase()}"))
            }
            server.route("POST", "api/v1/ad/load/single/gzip") { request, _ -> load(request, 1).let { Response(it.code, (it.body as? List<*>)?.first() ?: it.body) } }
            server.route("POST", "api/v1/ad/load/multiple") { request, _ ->
                val asked = Regex("count=(\\d+)").find(request.path)?.groupValues?.get(1)?.toInt() ?: 1
                load(request, minOf(asked, maxAds))
            }
            server.route("GET", "api/v1/configs/([^/]+)") { _, match ->
                if (match.groupValues[1] == appId) Response(200, configs) else Response(404, mapOf("error" to "unknown application"))
            }
        }
    }
}
