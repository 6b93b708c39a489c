/*
 * Drives the mediator end to end the way Unity does: calls go through Tapsell, and results are
 * read back from the messages UnityPlayer received and from the reports the StubServer got. Before
 * each test, start() boots the host against the stub's config and waits until the Admob adapter is
 * registered. It then builds an activity and makes it Unity's current activity. stop() clears that
 * activity and closes the server. Report checks go through postedReports, which first flushes the
 * reports the manager still keeps.
 */
package ir.tapsell.mediation.internal

import android.app.Activity
import android.widget.FrameLayout
import com.unity3d.player.UnityPlayer
import ir.tapsell.mediation.Host
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.views.banner.BannerPosition
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.di.MediatorComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.MediationApiStub
import stubserver.StubServer

/** Unity's requests, shows, destroys and consent through [Tapsell], served by the Admob adapter. */
@RunWith(RobolectricTestRunner::class)
class MediatorEngineTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own server.
     */
    private val server = StubServer()
    private lateinit var mediator: MediatorComponent
    private lateinit var activity: Activity
    /**
     * The getter reads through the mediator on each use, so it can only be used after start() has
     * set mediator.
     */
    private val reportManager get() = mediator.showCourier().manager.reportManager

    @Before
    fun start() {
        // Messages live on a shared UnityPlayer list, so they are cleared here; otherwise the
        // message counts in the tests would include earlier tests.
        UnityPlayer.messages.clear()
        // The offset is set before Host.start so that the clock's first sync already sees the
        // shifted time. 3,600,000 ms is one hour.
        server.sntp.offsetMs = 3_600_000
        Host.start(server.config)
        // The !! fails the test here if the mediator component was never registered.
        mediator = TapsellInternals.getComponent(MediatorComponent::class.java)!!
        // Requests walk their waterfalls once any network is ready; the stub's waterfalls ask Admob.
        Host.await { AdNetwork.Name.Admob in mediator.adapterProvider().adapters }
        // setup() runs the activity through create, start and resume before Unity is given it.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnityPlayer.currentActivity = activity
    }

    @After
    fun stop() {
        UnityPlayer.currentActivity = null
        server.close()
    }

    /** Waits for [count] messages Unity got under [method]; gives all of them, read as JSON. */
    private fun awaitSent(method: String, count: Int = 1): List<Map<*, *>> =
        Host.awaitUnity(method, count).map { StubServer.moshi.adapter(Map::class.java).fromJson(it)!! }

    /** Posts the kept reports; gives all reports the stub was posted for [adId]. */
    private fun postedReports(adId: String): List<Map<*, *>> {
        // Posting first makes reports still held by the manager reach the stub. The adId filter
        // then drops reports about other ads.
        reportManager.postReports()
        return server.reports().filter { it["adId"] == adId }
    }

    @Test
    fun rewardedRequestWalksPastANoFillToAFillAndIsShownOnceUntilClosedCompleted() {
        // The requestId "r1" is echoed back in the success answer checked below.
        Tapsell.requestRewardedAd("r1", MediationApiStub.zones["REWARDED"])
        val answer = awaitSent("OnSuccessfulRequest").single()
        val adId = answer["adId"] as String
        assertEquals("r1", answer["requestId"])
        Tapsell.showRewardedAd(adId)
        // The close message carries only the adId and the completion state.
        assertEquals(mapOf("adId" to adId, "completionState" to "COMPLETED"), awaitSent("OnAdClosed").single())

        // An unknown ad and a second show of this one fail without reaching the adapter: one INITIAL.
        Tapsell.showRewardedAd("unknown-ad")
        Tapsell.showRewardedAd(adId)
        // The failure report of the second show arrives asynchronously, so the test waits until
        // FAILED is the last posted state.
        Host.await { postedReports(adId).lastOrNull()?.get("state") == "FAILED" }
        val reports = postedReports(adId)
        // A report with no "state" key is named by its "type" key, so this one list covers both
        // kinds.
        assertEquals(listOf("FILL", "INITIAL", "VERIFIED", "REWARDED", "CLOSED", "FAILED"), reports.map { it["state"] ?: it["type"] })
        assertEquals("The ad has already been shown.", reports.last()["message"])
        // The first report lists every waterfall response. The first Admob entry and its AdMob
        // Network source failed; the next Admob entry and its source filled.
        assertEquals(
            listOf("Admob FAILED", "AdMob Network FAILED", "Admob FILLED", "AdMob Network FILLED"),
            (reports.first()["fillResponses"] as List<*>).map { (it as Map<*, *>).let { r -> "${r["adNetworkName"]} ${r["adNetworkFillStatus"]}" } }
        )
        // Unity got exactly these two messages; the two failed shows sent it nothing.
        assertEquals(listOf("OnSuccessfulRequest", "OnAdClosed"), UnityPlayer.messages.map { it.method })
        // The unknown ad id left no report at all.
        assertTrue(postedReports("unknown-ad").isEmpty())
    }

    @Test
    fun emptyOrUnknownWaterfallAnswersFailedRequestAndInvalidArgumentsAreDropped() {
        // The stub registers a waterfall with no networks under this zone id.
        val empty = "5e0c7a1e-6c1b-4f7e-9a51-0000000000ee"
        server.waterfalls[empty] = MediationApiStub.waterfall("INTERSTITIAL", empty, emptyList())
        // An invalid zone and banner size 99 are dropped. They give neither a Unity message nor a
        // failed request, as the count of 2 below shows.
        Tapsell.requestInterstitialAd("bad-zone", "not-a-zone")
        Tapsell.requestBannerAd("bad-size", MediationApiStub.zones["BANNER"], 99)
        Tapsell.requestInterstitialAd("empty", empty)
        // No waterfall is registered for this zone id.
        Tapsell.requestInterstitialAd("unknown", "5e0c7a1e-6c1b-4f7e-9a51-0000000000ff")
        // Comparing as sets ignores the order in which the two answers arrive.
        assertEquals(
            setOf(
                mapOf("requestId" to "empty", "message" to "No ad network filled the request."),
                mapOf("requestId" to "unknown", "message" to "No waterfall was found for the zone."),
            ),
            awaitSent("OnFailedRequest", 2).toSet()
        )
        assertEquals(2, UnityPlayer.messages.size)
    }

    @Test
    fun bannerIsPlacedAtItsPositionInUnitysActivityAndDestroyed() {
        // The banner size is passed as its int value.
        Tapsell.requestBannerAd("b1", MediationApiStub.zones["BANNER"], BannerSize.BANNER_320_50.value)
        val adId = awaitSent("OnSuccessfulRequest").single()["adId"] as String
        // The position is passed by its ordinal.
        Tapsell.showBannerAd(adId, BannerPosition.BOTTOM.ordinal)
        // The lambda looks the containers up again on each call, so each await sees the current
        // view tree.
        val banner = { Host.bannerContainers(activity).singleOrNull() }
        Host.await { banner()?.childCount == 1 }
        // The container's layout gravity is the one the BOTTOM position defines.
        assertEquals(BannerPosition.BOTTOM.gravity, (banner()!!.layoutParams as FrameLayout.LayoutParams).gravity)
        Tapsell.destroyBannerAd(adId)
        // Destroying the banner empties its container and also drops the ad's fill info from the
        // ad state holder.
        Host.await { banner()!!.childCount == 0 && !mediator.showCourier().manager.adStateHolder.adFillInfos.containsKey(adId) }
    }

    @Test
    fun reportsArePostedWithTheClockTimeHeadersAndKeptWhenThePostFails() {
        val storage = TapsellInternals.getComponent(CoreComponent::class.java)!!.tapsellStorage()
        // Waits until the clock has stored its cached elapsed time before any report is made.
        Host.await { storage.getLong("clock_cached_elapsed_time", 0) != 0L }
        // Posts to the report path fail from here on, so the first report post fails and the
        // report stays kept.
        server.fail("api/v1/report")
        Tapsell.requestRewardedAd("r1", MediationApiStub.zones["REWARDED"])
        Host.await { server.requestsTo("api/v1/report").isNotEmpty() }
        // postReports returns true here: the kept report was resent and accepted.
        assertTrue(reportManager.postReports())
        // Destructuring takes the first two report requests, the failed post and the resend. Their
        // equal bodies show the kept report was sent again unchanged.
        val (failed, posted) = server.requestsTo("api/v1/report")
        assertEquals(failed.body, posted.body)
        // No report is left pending once the resend succeeds.
        assertEquals(0, reportManager.pendingReports)
        // The clock's NTP time (the stub's SNTP runs an hour ahead) and the trusted time, each under its own header.
        val time = posted.headers.getValue("time").toDouble()
        // Each header may be off by up to 60,000 ms. For example, time 1,000,000 expects an
        // ntp-time of about 4,600,000.
        assertEquals(time + 3_600_000, posted.headers.getValue("ntp-time").toDouble(), 60_000.0)
        assertEquals(time, posted.headers.getValue("google-ntp-time").toDouble(), 60_000.0)
    }

    @Test
    fun consentIsStoredAndReachesTheAdmobGdprManager() {
        Tapsell.setUserConsent(true)
        // UMP's consent form, shown in Unity's activity, leaves its status at obtained.
        Host.await { Host.app.getSharedPreferences("com.google.android.ump", 0).getInt("consent_status", 0) == 3 }
        // Consent true is stored as 1. The default of -1 makes a missing key fail the test.
        assertEquals(1, TapsellInternals.getComponent(CoreComponent::class.java)!!.tapsellStorage().preferences.getInt("user_consent", -1))
    }
}
