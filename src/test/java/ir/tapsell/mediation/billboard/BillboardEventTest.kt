/*
 * Checks how the billboard network keeps, posts and caps its ad events and callback reports. Each
 * test seeds the shared preferences under EVENTS and REPORTS with JSON arrays before starting the
 * app. It then checks the stub's received posts, the WorkManager tasks and what is left in
 * storage. stored reads the ad ids back out of the kept JSON, so storage counts as empty when no
 * adId is left.
 */
package ir.tapsell.mediation.billboard

import android.app.Activity
import android.view.View
import androidx.work.WorkInfo
import com.unity3d.player.UnityPlayer
import ir.tapsell.mediation.Host
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.views.banner.BannerPosition
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.billboard.di.BillboardComponent
import ir.tapsell.mediation.billboard.internal.SideAnchors
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.utils.common.now
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.internal.AvailableStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.BillboardApiStub
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class BillboardEventTest {
    private val server = StubServer()
    private val storage get() = TapsellStorage(TapsellMoshi(), Host.app).preferences

    @After
    fun stop() {
        UnityPlayer.currentActivity = null
        server.close()
    }

    /**
     * Starts the app with the billboard config (and the events and callback reports) an earlier
     * run kept, and waits for the billboard network.
     */
    private fun start(config: Map<String, Any> = emptyMap(), events: List<String> = listOf(), reports: List<String> = listOf()): BillboardComponent {
        // Each id becomes an IMPRESSION event with time 1: events ["a","b"] gives
        // [{"type":"IMPRESSION","adId":"a","time":1},{…"b"…}], and an empty list gives []. commit
        // writes synchronously, so the data is in place before Host.start.
        storage.edit().putString(EVENTS, events.joinToString(",", "[", "]") { """{"type":"IMPRESSION","adId":"$it","time":1}""" })
            .putString(REPORTS, reports.joinToString(",", "[", "]") { """{"adId":"$it","tag":"cta","url":"u","success":true,"time":1}""" })
            .commit()
        // Keys in config override the stub's billboard configs, because with Kotlin map + the
        // right-hand value wins.
        Host.start(server.config, server.billboard.configs + config)
        val mediator = TapsellInternals.getComponent(MediatorComponent::class.java)!!
        Host.await { mediator.mediatorLifecycle().primaryLifecycle.isCompleted }
        Host.await { mediator.adapterProvider().adapterStatus(AdNetwork.Name.Tapsell, AdType.REWARDED) is AvailableStatus }
        return TapsellInternals.getComponent(BillboardComponent::class.java)!!
    }

    /** The ad ids of the items kept under [name]. */
    private fun stored(name: String) = Regex("\"adId\":\"([^\"]*)\"").findAll(storage.getString(name, "")!!).map { it.groupValues[1] }.toList()

    @Test
    fun shownAndClickedAdHasItsEventsPostedInOneBatchAndItsCallbacksCalledAndReported() {
        // With eventDebounceTime at 2000, the impression and the click are expected in a single
        // post.
        start(mapOf("eventDebounceTime" to 2000))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnityPlayer.currentActivity = activity
        UnityPlayer.messages.clear()
        Tapsell.requestBannerAd("b1", BillboardApiStub.zones["BANNER"], BannerSize.BANNER_320_50.value)
        Host.await { UnityPlayer.messages.isNotEmpty() }
        // The adId is read from the one message Unity received, the request's success.
        Tapsell.showBannerAd(Regex("\"adId\":\"([^\"]+)").find(UnityPlayer.messages.single().message)!!.groupValues[1], BannerPosition.BOTTOM.ordinal)
        val cta = { activity.findViewById<View>(SideAnchors.idOf("cta")) }
        Host.await { cta()?.isShown == true }
        cta()!!.performClick()
        val events = server.billboardEvents
        // Storage empties only once the events are posted; the test also waits for the callback
        // report and for both callback calls.
        Host.await { stored(EVENTS).isEmpty() && events.callbackReports.isNotEmpty() && events.callbackCalls.size == 2 }
        val adId = server.billboard.served.single()["id"]
        val posted = server.requestsTo("api/v1/ad/events/gzip").map { post -> (post.json as List<*>).map { (it as Map<*, *>)["type"] to it["adId"] }.toSet() }
        // There is exactly one post, and it holds both events, compared as a set because their
        // order is not fixed.
        assertEquals(listOf(setOf("IMPRESSION" to adId, "CLICK" to adId)), posted)
        // Sorting by kind makes the comparison independent of the order in which the calls
        // arrived.
        assertEquals(listOf("click" to adId, "impression" to adId), events.callbackCalls.sortedBy { it.first })
        assertEquals(listOf(listOf(adId, "${server.url}callbacks/impression/$adId", true)), events.callbackReports.map { listOf(it["adId"], it["url"], it["success"]) })
        // The callback URLs are called without the SDK's standard headers.
        assertTrue(server.requestsTo("callbacks/").all { it.headers["user-agent"]!!.startsWith("okhttp/") })
    }

    @Test
    fun eventsAndReportsLeftFromAnEarlierRunArePostedAtStartInChunksAndRemoved() {
        // With a chunk count of 2, the three kept events go out as posts of 2 and 1, in the order
        // they were stored.
        start(mapOf("eventRequestChunkCount" to 2), events = listOf("a", "b", "c"), reports = listOf("a"))
        Host.await { stored(EVENTS).isEmpty() && stored(REPORTS).isEmpty() }
        assertEquals(listOf(2, 1), server.requestsTo("api/v1/ad/events/gzip").map { (it.json as List<*>).size })
        assertEquals(listOf("a", "b", "c"), server.billboardEvents.events.map { it["adId"] })
        assertEquals(listOf("a"), server.billboardEvents.callbackReports.map { it["adId"] })
    }

    @Test
    fun failedPostsKeepTheirItemsAndAreRetried() {
        // The stub fails the posts under these paths, so both poster tasks fail.
        server.fail("api/v1/ad/events", 100)
        server.fail("api/v1/callback/report", 100)
        start(events = listOf("a"), reports = listOf("b"))
        // Each task must be enqueued again after exactly one failed attempt.
        Host.await(30) {
            listOf("tapsell_billboard_event_poster_task", "tapsell_billboard_callback_report_poster_task")
                .all { Host.work(it).state == WorkInfo.State.ENQUEUED && Host.work(it).runAttemptCount == 1 }
        }
        // Failed posts must leave the kept items in place so that a retry can send them.
        assertEquals(listOf(listOf("a"), listOf("b")), listOf(stored(EVENTS), stored(REPORTS)))
    }

    @Test
    fun storedEventsAndReportsAreWipedAtTheirCaps() {
        // With both caps at 2, storing the third item wipes the earlier ones, so only c is left.
        val billboard = start(mapOf("maxStoredEventsCount" to 2, "maxStoredCallbackReportsCount" to 2))
        for (id in listOf("a", "b", "c")) {
            billboard.adStateNotifier().triggerImpression(id)
            billboard.callbackReporter().addReport(UrlCallbackReport(id, "cta", "u", true, now()))
            // Events and reports are capped in the same way, so after each id their stored ids
            // must match.
            assertEquals(stored(EVENTS), stored(REPORTS))
        }
        assertEquals(listOf("c"), stored(EVENTS))
    }

    private companion object {
        const val EVENTS = "billboard-ad-events"
        const val REPORTS = "billboard-callback-reports"
    }
}
