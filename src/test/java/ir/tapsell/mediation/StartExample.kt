package ir.tapsell.mediation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.unity3d.player.UnityPlayer
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.views.banner.BannerPosition
import ir.tapsell.mediation.adapter.admob.unity.Admob
import ir.tapsell.mediation.adapter.billboard.unity.onNativeAdClick
import ir.tapsell.mediation.adapter.billboard.unity.onNativeAdImpression
import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity
import ir.tapsell.mediation.billboard.di.BillboardComponent
import ir.tapsell.mediation.billboard.internal.SideAnchors
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.di.MediatorComponent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import stubserver.BillboardApiStub
import stubserver.MediationApiStub
import stubserver.StubServer
import java.io.OutputStream
import java.io.PrintStream

/**
 * The program started as its hosts start it (README, "Start"): the stub server answers for the
 * product's servers on 127.0.0.1, Android creates the app and its providers, and Unity's part is
 * played by the calls below. Prints the SDK's own logs and what Unity is sent.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    private lateinit var unity: ActivityController<Activity>

    @Test
    fun run() {
        // Robolectric's log stream is split into lines here, and only lines containing "/Tapsell"
        // are printed.
        ShadowLog.stream = PrintStream(object : OutputStream() {
            private val line = StringBuilder()
            override fun write(b: Int) {
                if (b != '\n'.code) line.append(b.toChar()) else {
                    if (line.contains("/Tapsell")) println(line)
                    line.clear()
                }
            }
        })
        // use closes the stub server when the run ends, even if it fails.
        StubServer().use { server ->
            println("Stub server on ${server.url}")
            // The remote config an earlier run fetched points every API at the stub, and so does the
            // billboard network's own config.
            Host.start(
                server.config + mapOf("logcatLogLevel" to "DEBUG", "logcatLogDataEnabled" to true, "sessionEndDelay" to 2000),
                server.billboard.configs,
            )
            val core = TapsellInternals.getComponent(CoreComponent::class.java)!!
            println("Registered components: ${TapsellInternals.componentsByName.keys}")
            // A user id and a config request together show that the SDK's start reached the stub.
            Host.await { core.userIdProvider().userId != null && server.requestsTo("api/v1/config").isNotEmpty() }
            println("User id from the stub: ${core.userIdProvider().userId}")
            println("Config from the stub: ${core.tapsellConfig().allConfig}")
            val storage = core.tapsellStorage()
            // Zero is the default read back while no clock sync has been stored.
            Host.await { storage.getLong("clock_cached_elapsed_time", 0) != 0L }
            println("Clock synced from the stub's SNTP: offset ${storage.getLong("clock_cached_offset", 0)} ms")
            // A config fetch landing as the report starts stops it until its 30 s backoff ends.
            Host.await(75) { server.requestsTo("api/v1/error-reports").isNotEmpty() }
            println("Error report received by the stub: ${server.requestsTo("api/v1/error-reports").first().body}")
            val mediator = TapsellInternals.getComponent(MediatorComponent::class.java)!!
            // The ad-network configs are read only after the mediator's primary lifecycle has
            // completed.
            Host.await { mediator.mediatorLifecycle().primaryLifecycle.isCompleted }
            println("Ad-network configs from the stub: ${mediator.adNetworkConfigProvider().configs}")
            // Waits for both adapters and a configs request before printing them.
            Host.await { mediator.adapterProvider().adapters.size == 2 && server.requestsTo("api/v1/configs/").isNotEmpty() }
            println("Adapters registered: ${mediator.adapterProvider().adapters.mapValues { (_, adapters) -> adapters.map { it.type } }}")
            val billboard = TapsellInternals.getComponent(BillboardComponent::class.java)!!
            Host.await { billboard.configProvider().baseConfig.allConfig.isNotEmpty() }
            println("Billboard config from the stub: ${billboard.configProvider().baseConfig.allConfig}")
            // Android resumes the app's activity, in which Unity runs.
            unity = Robolectric.buildActivity(Activity::class.java).setup()
            // The SDK reads UnityPlayer.currentActivity as its host activity, so this must be set
            // before any show.
            UnityPlayer.currentActivity = unity.get()
            playUnity(server)
            // Order matters: requestBillboardAds fills billboardAds, which showBillboardAds reads.
            requestBillboardAds(server)
            showBillboardNativeAd(server)
            showBillboardAds()
            val received = server.billboardEvents
            // Two callback reports and two closures are expected, one for each full-screen
            // billboard ad shown.
            Host.await { received.callbackReports.size >= 2 && received.events.count { it["type"] == "CLOSURE" } >= 2 }
            println("Billboard events the stub received: ${received.events.map { "${it["type"]} ${it["adId"]}" }}")
            println("Billboard callbacks called: ${received.callbackCalls}, their reports received: ${received.callbackReports.map { it["url"] to it["success"] }}")
            // Android pauses the activity for longer than the session-end delay.
            unity.pause()
            // 30 × 100 ms = 3 s, which is past the 2000 ms sessionEndDelay set above, so the
            // session-end check runs.
            repeat(30) { Host.pass(100) }
        }
    }

    /**
     * Unity's part: requests and shows a rewarded, an interstitial, an app-open, a banner and a native
     * ad of the stub's zones, destroys the banner and the native ad, and sets the user's consent.
     */
    private fun playUnity(server: StubServer) {
        val zones = MediationApiStub.zones
        Tapsell.requestRewardedAd("rewarded-request", zones["REWARDED"])
        // The adId from the success payload is what Unity passes to show.
        Tapsell.showRewardedAd(awaitUnity("OnSuccessfulRequest").getValue("adId"))
        // Each show is awaited until it closes before the next request, so the messages are
        // matched in order.
        awaitUnity("OnAdClosed")
        Tapsell.requestInterstitialAd("interstitial-request", zones["INTERSTITIAL"])
        Tapsell.showInterstitialAd(awaitUnity("OnSuccessfulRequest").getValue("adId"))
        awaitUnity("OnAdClosed")
        Tapsell.requestAppOpenAd("app-open-request", zones["APP_OPEN"])
        Tapsell.showAppOpenAd(awaitUnity("OnSuccessfulRequest").getValue("adId"))
        awaitUnity("OnAdClosed")

        Tapsell.requestBannerAd("banner-request", zones["BANNER"], BannerSize.BANNER_320_50.value)
        val banner = awaitUnity("OnSuccessfulRequest").getValue("adId")
        Tapsell.showBannerAd(banner, BannerPosition.BOTTOM.ordinal)
        val activity = UnityPlayer.currentActivity
        // A lambda, so each check looks up the container afresh.
        val container = { Host.bannerContainers(activity).singleOrNull() }
        Host.await { container()?.childCount == 1 }
        println("Banner shown at the bottom of Unity's activity: ${container()!!.getChildAt(0)}")
        Tapsell.destroyBannerAd(banner)
        Host.await { container()!!.childCount == 0 }
        println("Banner destroyed")

        Tapsell.requestNativeAd("native-request", zones["NATIVE"])
        val native = awaitUnity("OnSuccessfulRequest").getValue("adId")
        Tapsell.showNativeAd(native)
        awaitUnity("OnAdmobNativeAdShow")
        Tapsell.destroyNativeAd(native)
        awaitUnity("OnAdmobNativeAdDestroy")

        Tapsell.setUserConsent(true)
        Host.await { Host.app.getSharedPreferences("com.google.android.ump", 0).getInt("consent_status", 0) == 3 }
        println("User consent handed to Admob: its UMP consent form was shown")
        val reports = TapsellInternals.getComponent(MediatorComponent::class.java)!!.showCourier().manager.reportManager
        // Waits until no reports are pending, so the stub's list printed below is complete.
        Host.await { reports.pendingReports == 0 }
        println("Reports received by the stub: ${server.reports().map { it["state"] ?: it["type"] }}")
    }

    /** Requests an ad of each type the billboard network serves, from the stub's billboard zones. */
    private fun requestBillboardAds(server: StubServer) {
        BillboardApiStub.zones.forEach { (type, zone) ->
            val requestId = "billboard-${type.lowercase()}-request"
            when (type) {
                "REWARDED" -> Tapsell.requestRewardedAd(requestId, zone)
                "INTERSTITIAL" -> Tapsell.requestInterstitialAd(requestId, zone)
                "BANNER" -> Tapsell.requestBannerAd(requestId, zone, BannerSize.BANNER_320_50.value)
                "NATIVE" -> Tapsell.requestNativeAd(requestId, zone)
            }
            // Every request's OnSuccessfulRequest is taken in turn, because awaitUnity skips
            // messages already seen.
            billboardAds[type] = awaitUnity("OnSuccessfulRequest").also { println("Billboard $type ad from the stub: $it") }.getValue("adId")
        }
        println("Billboard ads the stub served: ${server.billboard.served.map { it["id"] }}")
    }

    /** Shows a billboard native ad as Unity does: it draws the ad from the message it gets and tells of its impression and a click. */
    private fun showBillboardNativeAd(server: StubServer) {
        Tapsell.requestNativeAd("billboard-native-show", BillboardApiStub.zones["NATIVE"])
        val native = awaitUnity("OnSuccessfulRequest").getValue("adId")
        Tapsell.showNativeAd(native)
        awaitUnity("OnBillboardNativeAdShow")
        // The stub served this native ad last, just above. Its served id, not the SDK's adId, goes
        // to the impression and click calls.
        val adId = server.billboard.served.last()["id"] as String
        onNativeAdImpression(adId)
        onNativeAdClick(adId, "NATIVE_AD_CTA")
        awaitUnity("OnAdClicked")
        Tapsell.destroyNativeAd(native)
        awaitUnity("OnBillboardNativeAdDestroy")
    }

    /**
     * Keyed by ad type. requestBillboardAds must fill it before showBillboardAds runs.
     */
    private val billboardAds = mutableMapOf<String, String>()

    /**
     * Unity shows the billboard rewarded and interstitial ads, which the user closes once their close
     * button appears (tapping the interstitial's call to action first), and shows and destroys the banner.
     */
    private fun showBillboardAds() {
        Tapsell.showRewardedAd(billboardAds["REWARDED"])
        closeBillboardAd(click = false)
        println("Billboard rewarded ad closed: ${awaitUnity("OnAdClosed")}")
        Tapsell.showInterstitialAd(billboardAds["INTERSTITIAL"])
        closeBillboardAd(click = true)
        println("Billboard interstitial ad closed: ${awaitUnity("OnAdClosed")}")
        Tapsell.showBannerAd(billboardAds["BANNER"], BannerPosition.TOP.ordinal)
        val activity = UnityPlayer.currentActivity
        // last(), because containers from earlier banners may remain among the content view's
        // children.
        val banner = { Host.bannerContainers(activity).last() }
        Host.await { banner().childCount == 1 }
        println("Billboard banner drawn: ${drawn(banner())}")
        Tapsell.destroyBannerAd(billboardAds["BANNER"])
        Host.await { banner().childCount == 0 }
        println("Billboard banner destroyed")
    }

    /**
     * Android pauses Unity's activity for the ad activity the show started, where the user waits for the
     * close button and taps it; Unity's activity resumes as the ad activity closes.
     */
    private fun closeBillboardAd(click: Boolean) {
        var started: Intent? = null
        // Taking a started intent consumes it, so intents seen before the ad activity's are
        // dropped.
        Host.await { started = shadowOf(Host.app).nextStartedActivity; started?.component?.className == FullScreenAdActivity::class.java.name }
        // Unity's activity is paused before the ad activity is built, as Android does when one
        // activity starts another.
        unity.pause()
        val activity = Robolectric.buildActivity(FullScreenAdActivity::class.java, started).setup()
        val element = { tag: String -> activity.get().findViewById<View>(SideAnchors.idOf(tag)) }
        Host.await { element("close")?.isShown == true }
        println("Billboard ad drawn: ${drawn(activity.get().findViewById<View>(android.R.id.content)!!)}")
        if (click) {
            element("cta")!!.performClick()
            // The ad activity's intent was already taken above, so this is the intent the click
            // started.
            println("Billboard ad clicked: ${awaitUnity("OnAdClicked")}, opened ${shadowOf(Host.app).nextStartedActivity.dataString}")
        }
        element("close")!!.performClick()
        // The ad activity pauses before Unity's resumes, then stops and is destroyed, in Android's
        // order for closing an activity.
        activity.pause()
        unity.resume()
        activity.stop().destroy()
    }

    /** The kinds of the views in [view], those not shown marked. */
    private fun drawn(view: View): String = if (view is ViewGroup) (0 until view.childCount).joinToString(prefix = "[", postfix = "]") { drawn(view.getChildAt(it)) }
        else view::class.simpleName + if (view.isShown) "" else " (hidden)"

    /**
     * Index of the first Unity message not yet looked at. Every awaitUnity call shares it, so each
     * message is matched only once.
     */
    private var seen = 0

    /**
     * Waits for Unity's next message named [method] and gives its payload; meanwhile answers the
     * Admob adapter's native-ad messages as Unity's own ad plugin would (no fill for an ad unit
     * containing "fail").
     */
    private fun awaitUnity(method: String): Map<String, String> {
        var found: String? = null
        Host.await {
            // Every new message is handled, even after a match, so Admob's native requests get
            // answers while the wait goes on. Only the first match is returned; later ones are
            // marked seen.
            UnityPlayer.messages.drop(seen).forEach { message ->
                seen++
                when (message.method) {
                    "OnAdmobNativeAdRequest" -> json(message.message).let {
                        // An ad unit containing "fail" gets no fill.
                        if ("fail" in it.getValue("zoneId")) Admob.nativeRequestFailed(it["requestId"], "No fill.")
                        else Admob.nativeRequestSucceeded(it["requestId"])
                    }
                    "OnAdmobNativeAdShow" -> Admob.onNativeAdImpression(message.message)
                }
                if (message.method == method && found == null) found = message.message
            }
            found != null
        }
        // A payload that is not JSON is taken as a bare ad id.
        return if (found!!.startsWith("{")) json(found!!) else mapOf("adId" to found!!)
    }

    /**
     * The cast is unchecked, so the map's values are treated as strings without any check.
     */
    @Suppress("UNCHECKED_CAST")
    private fun json(text: String) = StubServer.moshi.adapter(Map::class.java).fromJson(text) as Map<String, String>
}
