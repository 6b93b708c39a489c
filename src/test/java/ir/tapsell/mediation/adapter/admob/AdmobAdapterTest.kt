/*
 * Tests the Admob adapters against a stub server under Robolectric, driving each adapter directly
 * instead of through the mediator's request flow. Before each test the app starts with the stub's
 * config, the test waits until the mediator has registered the Admob adapters, and it builds a
 * resumed activity. One Recorder serves as both the request listener and the ad-state listener,
 * and it turns every callback into a line of text, so the assertions compare plain strings. Native
 * ads go out as UnityPlayer messages and come back through the Admob Unity bridge. Consent is
 * checked through the status that UMP keeps in shared preferences.
 */
package ir.tapsell.mediation.adapter.admob

import android.app.Activity
import com.google.android.gms.ads.AdView
import com.unity3d.player.UnityPlayer
import ir.tapsell.mediation.Host
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer
import ir.tapsell.mediation.adapter.admob.gdpr.AdmobGdprManager
import ir.tapsell.mediation.adapter.admob.internal.AdmobAdapterComponent
import ir.tapsell.mediation.adapter.admob.unity.Admob
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.adnetwork.adapter.Adapter
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.di.MediatorComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class AdmobAdapterTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own stub server, which
     * stop closes.
     */
    private val server = StubServer()
    /**
     * Callbacks add lines while the test reads them, and the CopyOnWriteArrayList lets both happen
     * without a concurrent-modification failure.
     */
    private val events = Recorder()
    private lateinit var adapters: List<Adapter>
    private lateinit var activity: Activity

    /** Starts the app; the mediation API enables Admob, whose initializer registers its adapters. */
    @Before
    fun start() {
        Host.start(server.config)
        val mediator = TapsellInternals.getComponent(MediatorComponent::class.java)!!
        // Adapters are registered asynchronously once the Admob initializer has its config, so the
        // looper runs until the Admob entry exists; without this wait, getValue on the next line
        // would throw.
        Host.await { mediator.adapterProvider().adapters[AdNetwork.Name.Admob] != null }
        adapters = mediator.adapterProvider().adapters.getValue(AdNetwork.Name.Admob)
        // setup() takes the activity through create, start and resume, so the adapters get a
        // resumed activity to load and show in.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun stop() = server.close()

    /**
     * single() throws unless exactly one registered adapter has type T, so this also fails if a
     * type is registered twice.
     */
    private inline fun <reified T> adapter() = adapters.filterIsInstance<T>().single()

    /** Runs the main looper until [count] events are recorded. */
    private fun awaitEvents(count: Int) = Host.await { events.size >= count }

    @Test
    fun initializerRegistersItsComponentAndFiveAdapters() {
        // The adapter component must be registered with TapsellInternals as well as the adapters
        // themselves.
        assertNotNull(TapsellInternals.getComponent(AdmobAdapterComponent::class.java))
        assertEquals(
            listOf(AdType.REWARDED, AdType.INTERSTITIAL, AdType.APP_OPEN, AdType.BANNER, AdType.NATIVE),
            adapters.map { it.type }
        )
    }

    /**
     * Requests are answered by zone: a zone containing "fail" gets no fill and any other zone
     * fills.
     */
    @Test
    fun rewardedLoadsShowsAndReportsLoadErrors() {
        val rewarded = adapter<RewardedAdapter>()
        rewarded.requestNewAd(AdapterRequest.Rewarded("zone", listOf("r1")), activity, events)
        rewarded.requestNewAd(AdapterRequest.Rewarded("fail-zone", listOf("r2")), activity, events)
        awaitEvents(2)
        // The result is compared as a set because the two answers can arrive in either order.
        assertEquals(
            setOf("success r1 [AdMob Network FILLED null]", "failure r2 No fill. [AdMob Network FAILED No fill.]"),
            events.toSet()
        )
        // Clearing the load lines makes the show's lines start at index 0, so awaitEvents(3)
        // counts only show events.
        events.clear()
        rewarded.showAd("r1", null, activity, events)
        awaitEvents(3)
        assertEquals(listOf("impression", "reward", "closed UNKNOWN"), events)
        // r2 never loaded, so no ad is kept under that id and showing it must throw rather than
        // report a failure.
        assertThrows(AdNotFoundException::class.java) { rewarded.showAd("r2", null, activity, events) }
    }

    @Test
    fun bannerIsShownInItsContainerReportsImpressionAndClickAndIsRemovedOnDestroy() {
        val banner = adapter<BannerAdapter>()
        banner.requestNewAd(AdapterRequest.Banner("zone", listOf("b1"), BannerSize.BANNER_320_50), activity, events)
        awaitEvents(1)
        // The container is made the activity's content so the banner is shown inside a real view
        // hierarchy.
        val container = BannerContainer(activity).also { activity.setContentView(it) }
        banner.showAd("b1", container, null, activity, events)
        // showAd adds the AdView on the main looper, so the test waits for it before clicking.
        Host.await { container.childCount == 1 }
        (container.getChildAt(0) as AdView).performClick()
        awaitEvents(3)
        assertEquals(listOf("success b1 [AdMob Network FILLED null]", "impression", "click"), events)
        // Destroying by request id must remove the AdView from the container it was shown in.
        banner.destroyBanner("b1")
        Host.await { container.childCount == 0 }
    }

    @Test
    fun nativeGoesToUnityAndUnityAnswersReachTheStoredListeners() {
        // Earlier messages are cleared so the final assertion sees only the three messages this
        // test sends.
        UnityPlayer.messages.clear()
        val native = adapter<NativeAdapter>()
        native.requestNewAd(AdapterRequest.Native("zone", listOf("n1")), activity, events)
        // The native adapter waits for Unity's answer, and this plays Unity reporting a fill for
        // n1, which completes the stored listener with an empty fill list ("success n1 []").
        Admob.nativeRequestSucceeded("n1")
        awaitEvents(1)
        native.showAd("n1", NativeAdView(NativeAdViewContainer(activity)), null, activity, events)
        // Unity's click and impression reach the listener given to showAd, in call order, which is
        // why "click" comes before "impression".
        Admob.onNativeAdClick("n1")
        Admob.onNativeAdImpression("n1")
        native.destroyAd("n1")
        awaitEvents(3)
        assertEquals(listOf("success n1 []", "click", "impression"), events)
        assertEquals(
            listOf(
                "MediationManager OnAdmobNativeAdRequest {\"requestId\":\"n1\",\"zoneId\":\"zone\"}",
                "MediationManager OnAdmobNativeAdShow n1",
                "MediationManager OnAdmobNativeAdDestroy n1"
            ),
            UnityPlayer.messages.map { "${it.gameObject} ${it.method} ${it.message}" }
        )
    }

    @Test
    fun consentWithAnActivityRequestsConsentInfoAndShowsTheForm() {
        val status = { Host.app.getSharedPreferences("com.google.android.ump", 0).getInt("consent_status", 0) }
        // With a null activity nothing is shown, and after idling the UMP status is still 0
        // (unknown).
        AdmobGdprManager(Host.app).setUserConsent(null, true)
        Host.idle()
        assertEquals(0, status())
        AdmobGdprManager(Host.app).setUserConsent(activity, true)
        // UMP's status goes from unknown through required (info updated) to obtained (form shown).
        Host.await { status() == 3 }
    }

    /** Records what the adapters report, as one line an event. */
    private class Recorder : CopyOnWriteArrayList<String>(), AdNetworkRequestListener,
        AdapterAdStateListener.Rewarded, AdapterAdStateListener.Banner, AdapterAdStateListener.Native {
        /**
         * Formats each fill response as "network status error", for example "AdMob Network FILLED
         * null" for a fill that has no error.
         */
        private fun List<AdNetworkFillResponse>.text() = map { "${it.adNetworkName} ${it.adNetworkFillStatus} ${it.error}" }
        override fun onSuccess(mediationRequestId: String, fillResponses: List<AdNetworkFillResponse>) {
            add("success $mediationRequestId ${fillResponses.text()}")
        }
        override fun onFailure(mediationRequestId: String, message: String, fillResponses: List<AdNetworkFillResponse>) {
            add("failure $mediationRequestId $message ${fillResponses.text()}")
        }
        override fun onAdImpression() { add("impression") }
        override fun onAdClicked() { add("click") }
        override fun onAdFailed(message: String) { add("failed $message") }
        override fun onPaidEvent(revenue: AdRevenue) { add("paid $revenue") }
        override fun onAdClosed(completionState: AdShowCompletionState) { add("closed $completionState") }
        override fun onRewarded() { add("reward") }
    }
}
