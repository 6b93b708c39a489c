package ir.tapsell.mediation.billboard

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import com.unity3d.player.UnityPlayer
import ir.tapsell.mediation.Host
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.views.banner.BannerPosition
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity
import ir.tapsell.mediation.billboard.di.BillboardComponent
import ir.tapsell.mediation.billboard.internal.SideAnchors
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.di.MediatorComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.BillboardApiStub.Companion.plainZones
import stubserver.MediationApiStub
import stubserver.StubServer

/** Billboard ads of the stub's plain zones (rectangles, buttons and a progress bar) shown through [Tapsell], as Unity shows them. */
@RunWith(RobolectricTestRunner::class)
class BillboardShowTest {
    /**
     * A new stub per test; stop() closes it.
     */
    private val server = StubServer()
    private lateinit var mediator: MediatorComponent
    /**
     * A getter, so each read looks the component up again rather than keeping one from an earlier
     * start.
     */
    private val backButton get() = TapsellInternals.getComponent(BillboardComponent::class.java)!!.backButtonClickListener()

    @Before
    fun start() {
        // Unity's messages are counted from the start of each test, so awaitUnity's counts and
        // indexes cover only this test.
        UnityPlayer.messages.clear()
        // Points the billboard serve API at the stub, which serves the plain zones' ads.
        Host.start(server.config, mapOf("serveApiBaseUrl" to server.url))
        mediator = TapsellInternals.getComponent(MediatorComponent::class.java)!!
        // The requests here go through the Tapsell network, so wait until its adapter is
        // registered.
        Host.await { AdNetwork.Name.Tapsell in mediator.adapterProvider().adapters }
        // Shows and banners start from UnityPlayer.currentActivity; setup() leaves this activity
        // created, started and resumed.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun stop() {
        // Cleared so no test's activity is kept into the next one.
        UnityPlayer.currentActivity = null
        server.close()
    }

    /** Gives the ad id of the [count]th ad Unity's requests got. */
    private fun loaded(count: Int = 1) = Regex("\"adId\":\"([^\"]+)").find(Host.awaitUnity("OnSuccessfulRequest", count)[count - 1])!!.groupValues[1]

    /** Creates the ad activity a show started, as Android does. */
    private fun opened(): ActivityController<FullScreenAdActivity> {
        // Peeking only, so the wait polls without taking the intent; the next line takes it.
        Host.await { shadowOf(Host.app).peekNextStartedActivity() != null }
        // Built from the intent the show started, so its extras, such as the ad id, reach the
        // activity.
        return Robolectric.buildActivity(FullScreenAdActivity::class.java, shadowOf(Host.app).nextStartedActivity).setup()
    }

    /**
     * The `!!` fails the test at once when no view has the tag.
     */
    private fun Activity.view(tag: String): View = findViewById<View>(SideAnchors.idOf(tag))!!

    /**
     * isShown is true only when the view and all its ancestors are visible and attached; a missing
     * view counts as not shown.
     */
    private fun Activity.shows(vararg tags: String) = tags.all { findViewById<View>(SideAnchors.idOf(it))?.isShown == true }

    /**
     * Once the ad's impression is reported (if [adId] is given), dismisses the main page with its close
     * button, then the end page with the back button, and destroys the activity the ad finished, as
     * Android does.
     */
    private fun close(activity: ActivityController<FullScreenAdActivity>, adId: String? = null) {
        val ad = activity.get()
        // Waiting for VERIFIED before the click keeps the impression report ahead of CLOSED.
        Host.await { ad.shows("close") && (adId == null || "VERIFIED" in reports(adId)) }
        ad.view("close").performClick()
        // The back button is handled only once the end page's callback is registered under the
        // ad's id from the intent.
        Host.await { ad.findViewById<View>(SideAnchors.idOf("close")) == null && ad.intent.getStringExtra("fullscreen-ad-id") in backButton.callbacksById }
        ad.onBackPressed()
        assertTrue(ad.isFinishing)
        // The activity only finishes on back; its lifecycle is driven to destroy here.
        activity.pause().stop().destroy()
    }

    /** Posts the kept reports; gives the states of those the stub was posted for [adId]. */
    private fun reports(adId: String): List<Any?> {
        // Reports are kept until posted; posting here lets the stub see them at once.
        mediator.showCourier().manager.reportManager.postReports()
        // A report with no state is listed by its type.
        return server.reports().filter { it["adId"] == adId }.map { it["state"] ?: it["type"] }
    }

    @Test
    fun interstitialDrawsItsPagesPausesTakesClicksRotatesAndClosesFromItsLastPage() {
        Tapsell.requestInterstitialAd("i1", plainZones["INTERSTITIAL"])
        val adId = loaded()
        Tapsell.showInterstitialAd(adId)
        val activity = opened()
        val ad = activity.get()
        Host.await { ad.shows("background", "progress", "cta", "close") }
        assertEquals(listOf("Open", "X"), listOf("cta", "close").map { (ad.view(it) as Button).text })
        assertTrue(ad.view("progress") is ProgressBar)
        // Laid out by their positions: the close button 8 dp from the page's top right, the call to action 16 dp above its bottom.
        val (page, close, cta) = listOf("background", "close", "cta").map { ad.view(it) }
        // For example, at density 2 this expects [16, 16, 32] px; toInt truncates fractional
        // pixels.
        assertEquals(listOf(8, 8, 16).map { (it * ad.resources.displayMetrics.density).toInt() }, listOf(page.width - close.right, close.top, page.height - cta.bottom))

        // The pause layout covers the page from 400 ms until a second after its own element appeared.
        Host.await { ad.shows("paused") }
        // Two waits: the layout must first appear and then go away.
        Host.await { !ad.shows("paused") }

        ad.view("cta").performClick()
        // The ad activity was already taken by opened(), so this is the intent the click started.
        val opened = shadowOf(Host.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.com/ads/${server.billboard.served.single()["id"]}", opened.action to opened.dataString)
        assertEquals(adId, Host.awaitUnity("OnAdClicked").first())

        // Rotated, the page is drawn again for landscape, where the call to action is not shown.
        RuntimeEnvironment.setQualifiers("+land")
        // Handed the configuration after the "+land" qualifiers apply, so the page is laid out for
        // landscape.
        activity.configurationChange(Configuration(ad.resources.configuration))
        assertEquals(View.INVISIBLE, ad.view("cta").visibility)

        close(activity, adId)
        assertEquals("{\"adId\":\"$adId\",\"completionState\":\"UNKNOWN\"}", Host.awaitUnity("OnAdClosed").first())
        // The wait in close() only covered VERIFIED; CLICKED and CLOSED are posted after it.
        Host.await { reports(adId).size == 5 }
        assertEquals(listOf("FILL", "INITIAL", "VERIFIED", "CLICKED", "CLOSED"), reports(adId))
    }

    @Test
    fun rewardedClosesCompletedOnceItsRewardPageCompletedAndSkippedWhenDismissedBefore() {
        Tapsell.requestRewardedAd("r1", plainZones["REWARDED"])
        Tapsell.requestRewardedAd("r2", plainZones["REWARDED"])
        // Both requests use the same zone, so which answered first does not matter.
        val skipped = loaded(1)
        val completed = loaded(2)
        Tapsell.showRewardedAd(skipped)
        // Closed before its reward pages completed, so it must close as SKIPPED.
        close(opened())
        assertEquals("{\"adId\":\"$skipped\",\"completionState\":\"SKIPPED\"}", Host.awaitUnity("OnAdClosed").first())

        Tapsell.showRewardedAd(completed)
        val activity = opened()
        val ad = activity.get()
        // A lambda, so each call reads the ad's current state.
        val completedPages = { ad.onboardAdsHolder.getOnboardAd(ad.intent.getStringExtra("fullscreen-ad-id")!!)!!.ad.areRewardPagesCompleted() }
        // While the activity is paused the page's time stands still.
        activity.pause()
        // The pause lasts 4 s by the wall clock; the reward pages must still be incomplete
        // afterwards.
        val pausedUntil = System.currentTimeMillis() + 4000
        Host.await { System.currentTimeMillis() > pausedUntil }
        assertFalse(completedPages())
        activity.resume()
        Host.await { completedPages() }
        close(activity, completed)
        // Index 1: the first OnAdClosed was the skipped ad's.
        assertEquals("{\"adId\":\"$completed\",\"completionState\":\"COMPLETED\"}", Host.awaitUnity("OnAdClosed", 2)[1])
        Host.await { reports(completed).size == 5 }
        // The network tells of the reward as the ad is dismissed, after its close.
        assertEquals(listOf("FILL", "INITIAL", "VERIFIED", "CLOSED", "REWARDED"), reports(completed))
        // The skipped ad gets a CLOSED report and never a REWARDED one.
        assertEquals(listOf("CLOSED"), reports(skipped).filter { it == "REWARDED" || it == "CLOSED" })
    }

    @Test
    fun mandatoryElementThatFailsFailsTheShowAndClosesTheAd() {
        // A zone only this test uses; its waterfall serves the "plain-broken" ad.
        val zone = "7b1f0c2d-3e4a-4b5c-8d6e-0000000000f1"
        server.waterfalls[zone] = MediationApiStub.waterfall("INTERSTITIAL", zone, listOf("Tapsell" to "plain-broken"))
        Tapsell.requestInterstitialAd("f1", zone)
        val adId = loaded()
        Tapsell.showInterstitialAd(adId)
        val ad = opened().get()
        // The activity finishes on its own; no close button is pressed.
        Host.await { ad.isFinishing && "FAILED" in reports(adId) }
    }

    @Test
    fun bannerIsDrawnIntoItsContainerAndRemovedOnDestroy() {
        Tapsell.requestBannerAd("b1", plainZones["BANNER"], BannerSize.BANNER_320_50.value)
        val adId = loaded()
        Tapsell.showBannerAd(adId, BannerPosition.BOTTOM.ordinal)
        val activity = UnityPlayer.currentActivity
        // A lambda, so each check reads the containers again.
        val banner = { Host.bannerContainers(activity).single() }
        Host.await { activity.shows("background", "cta", "close") }
        val density = activity.resources.displayMetrics.density
        // For example, at density 2 the banner is 640 x 100 px.
        assertEquals(listOf(320 * density, 50 * density).map { it.toInt() }, banner().getChildAt(0).let { listOf(it.width, it.height) })
        Tapsell.destroyBannerAd(adId)
        Host.await { banner().childCount == 0 }
    }
}
