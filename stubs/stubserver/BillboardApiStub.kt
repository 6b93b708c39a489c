/*
 * Stand-in for the product's billboard serve API (the billboard ad network's configs and ads), part
 * of the stub server. Ads are built from the request's ad type and zone, each with its own id; a
 * zone whose id contains "nofill" gets an error.
 */
package stubserver

import stubserver.StubServer.Companion.jsonMap
import stubserver.StubServer.Response
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO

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
        if ("plain" in zone) return plain(id, type, zone)
        val elements = when (type) {
            "BANNER" -> listOf(
                background,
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
                background,
                element("Video", "video", size(fill(), percent(0.5)), at(top = side("PAGE", "TOP", 0)), "url" to media("video.mp4"),
                    "placeholder" to mapOf("type" to "CIRCULAR", "color" to "#FFFFFFFF")),
                element("Webview", "page", size(fill(), percent(0.2)), at(top = side("video", "BOTTOM", 8)), "url" to media("page.html"),
                    "onClick" to open(id)),
                element("Image", "logo", size(exact(48), exact(48)), at(top = side("page", "BOTTOM", 8)), "url" to media("logo.png"),
                    "placeholder" to mapOf("type" to "ICON", "name" to "ic_star", "color" to "#FFFFC107"), "appearAnimations" to listOf(
                        mapOf("type" to "SCALE", "from" to 0.5, "to" to 1, "duration" to 300))),
                button("cta", "Open", at(bottom = side("PAGE", "BOTTOM", 16)), open(id),
                    "appearAnimations" to listOf(mapOf("type" to "FADE", "from" to 0, "to" to 1, "duration" to 500))),
                element("Icon", "mute", size(exact(32), exact(32)), at(top = side("PAGE", "TOP", 8), left = side("PAGE", "LEFT", 8)),
                    "name" to "ic_speaker_on", "onClick" to mapOf("type" to "INTERNAL", "action" to "MUTE")),
                progress,
                button("close", "X", at(top = side("PAGE", "TOP", 8), right = side("PAGE", "RIGHT", 8)),
                    mapOf("type" to "INTERNAL", "action" to "DISMISS"), "appearTime" to exactTime(2000)),
            )
        }
        return mapOf(
            "id" to id,
            "pages" to listOf(mapOf("tag" to "main", "elements" to elements, "completeTime" to exactTime(1000))),
            "rewardPages" to rewardPages(type),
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
     * A zone whose id also contains "broken" adds a mandatory image that cannot be loaded.
     */
    private fun plain(id: String, type: String, zone: String): Map<String, Any> {
        val main = listOfNotNull(
            background,
            progress,
            button("cta", "Open", at(bottom = side("PAGE", "BOTTOM", 16)), open(id), "visibility" to mapOf("portrait" to true, "landscape" to false)),
            button("close", "X", at(top = side("PAGE", "TOP", 8), right = side("PAGE", "RIGHT", 8)), dismiss),
            element("Image", "logo", size(exact(48), exact(48)), center, "url" to media("missing.png"), "mandatory" to true).takeIf { "broken" in zone },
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
        return mapOf("id" to id, "pages" to pages, "rewardPages" to rewardPages(type))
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

        /** The page-filling rectangle behind an ad's main page, and the page's progress bar along its bottom. */
        private val background = element("Rectangle", "background", fill, center, "color" to "#FF1E3A5F")
        private val progress = element("Progress", "progress", size(fill(), exact(4)), at(bottom = side("PAGE", "BOTTOM", 0)),
            "progressColor" to "#FFFFC107", "trackColor" to "#33FFFFFF", "backgroundColor" to "#00000000", "horizontal" to true)

        /** The media the ads name, by file name: its content type and bytes. */
        private val media = mapOf(
            "logo.png" to ("image/png" to png(48, 48, 0xFFC107)),
            "media.png" to ("image/png" to png(64, 36, 0x2E7D32)),
            "page.html" to ("text/html" to PAGE.toByteArray()),
            "video.mp4" to ("video/mp4" to mp4()),
        )

        /** A web page that tells the bridge its element was clicked when it is touched. */
        private const val PAGE = """<html><body style="margin:0;background:#0D47A1;color:#fff"
            onclick="BillboardJSInterface.click('page', JSON.stringify({type: 'INTERNAL', action: 'NO_ACTION'}))">
            <p id="content">A stub web page</p><script>
            function load(content) { BillboardJSInterface.onAdShowSuccess(); }
            function pause() {} function resume() {} function toggleMuteState() {}
            </script></body></html>"""

        private fun png(width: Int, height: Int, rgb: Int) = ByteArrayOutputStream().also { out ->
            val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
            image.setRGB(0, 0, width, height, IntArray(width * height) { rgb }, 0, width)
            ImageIO.write(image, "png", out)
        }.toByteArray()

        /**
         * A one-second MP4 whose one track is silent 16-bit PCM at 8 kHz: the player plays it through
         * without a decoder, which the test host lacks.
         */
        private fun mp4(): ByteArray {
            val rate = 8000
            fun int(v: Int) = ByteBuffer.allocate(4).putInt(v).array()
            fun short(v: Int) = ByteBuffer.allocate(2).putShort(v.toShort()).array()
            fun box(type: String, vararg parts: ByteArray) = parts.fold(ByteArray(0), ByteArray::plus).let { int(8 + it.size) + type.toByteArray() + it }
            fun full(type: String, vararg parts: ByteArray) = box(type, int(0), *parts)
            val matrix = listOf(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000).map(::int).reduce(ByteArray::plus)
            val ftyp = box("ftyp", "isom".toByteArray(), int(0), "isommp41".toByteArray())
            fun moov(dataOffset: Int) = box(
                "moov", full("mvhd", int(0), int(0), int(1000), int(1000), int(0x10000), short(0x100), ByteArray(10), matrix, ByteArray(24), int(2)),
                box(
                    "trak", box("tkhd", int(7), int(0), int(0), int(1), int(0), int(1000), ByteArray(8), int(0), short(0x100), short(0), matrix, int(0), int(0)),
                    box(
                        "mdia", full("mdhd", int(0), int(0), int(rate), int(rate), short(0x55c4), short(0)),
                        full("hdlr", int(0), "soun".toByteArray(), ByteArray(13)),
                        box(
                            "minf", full("smhd", int(0)), box("dinf", full("dref", int(1), box("url ", int(1)))),
                            box(
                                "stbl", full("stsd", int(1), box("sowt", ByteArray(6), short(1), ByteArray(8), short(1), short(16), int(0), int(rate shl 16))),
                                full("stts", int(1), int(rate), int(1)), full("stsc", int(1), int(1), int(rate), int(1)),
                                full("stsz", int(2), int(rate)), full("stco", int(1), int(dataOffset)),
                            ),
                        ),
                    ),
                ),
            )
            val headers = ftyp.size + moov(0).size
            return ftyp + moov(headers + 8) + box("mdat", ByteArray(rate * 2))
        }

        private fun rewardPages(type: String) = if (type == "REWARDED") listOf("main") else listOf<String>()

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
            server.route("GET", "media/([^/]+)") { _, match ->
                media[match.groupValues[1]]?.let { (type, bytes) -> Response(200, bytes, type) } ?: Response(404, mapOf("error" to "no such media"))
            }
            server.route("GET", "api/v1/configs/([^/]+)") { _, match ->
                if (match.groupValues[1] == appId) Response(200, configs) else Response(404, mapOf("error" to "unknown application"))
            }
        }
    }
}
