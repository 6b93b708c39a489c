/*
 * Checks that the billboard ad network runs inside the mediator under Robolectric, using a
 * StubServer as its backend. Each test starts the host, waits until the mediator and the Tapsell
 * adapters are ready, then drives one adapter or one config path. Load outcomes reach the shared
 * listener, which writes them into results under the mediation request id, as "filled" or the
 * failure message. Tests poll that map with Host.await and then compare it. The server is closed
 * after every test.
 */
package ir.tapsell.mediation.billboard

import androidx.work.WorkInfo
import ir.tapsell.mediation.Host
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.adapter.billboard.internal.BillboardBannerAdapter
import ir.tapsell.mediation.adapter.billboard.internal.BillboardInterstitialAdapter
import ir.tapsell.mediation.adapter.billboard.internal.BillboardNativeAdapter
import ir.tapsell.mediation.adapter.billboard.internal.BillboardRewardedAdapter
import ir.tapsell.mediation.adnetwork.AdNetwork.Name.Tapsell
import ir.tapsell.mediation.adnetwork.adapter.Adapter
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.element.button.ButtonElement
import ir.tapsell.mediation.billboard.di.BillboardComponent
import ir.tapsell.mediation.billboard.internal.BillboardConfigFetchTaskOptions
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.utils.common.millis
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.internal.AdTypeNotSupportedError
import ir.tapsell.mediation.internal.AvailableStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.util.concurrent.ConcurrentHashMap

@RunWith(RobolectricTestRunner::class)
class BillboardLoadTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own stub with its own
     * requests and served ads.
     */
    private val server = StubServer()
    /**
     * A concurrent map because listener callbacks may arrive on other threads while Host.await
     * polls from the test thread. A second callback for the same id overwrites the first.
     */
    private val results = ConcurrentHashMap<String, String>()
    /**
     * Both callbacks ignore fillResponses and keep only the outcome string.
     */
    private val listener = object : AdNetworkRequestListener {
        override fun onSuccess(mediationRequestId: String, fillResponses: List<AdNetworkFillResponse>) {
            results[mediationRequestId] = "filled"
        }

        override fun onFailure(mediationRequestId: String, message: String, fillResponses: List<AdNetworkFillResponse>) {
            results[mediationRequestId] = message
        }
    }

    @After
    fun stop() = server.close()

    /** Starts the app, its stored billboard config (fetched by an earlier run) naming the stub. */
    private fun start(): MediatorComponent {
        // Passing serveApiBaseUrl sends billboard's serving calls to the stub.
        Host.start(server.config, mapOf("serveApiBaseUrl" to server.url))
        return TapsellInternals.getComponent(MediatorComponent::class.java)!!.also { mediator ->
            Host.await { mediator.mediatorLifecycle().primaryLifecycle.isCompleted }
            Host.await { mediator.adapterProvider().adapterStatus(Tapsell, AdType.REWARDED) is AvailableStatus }
        }
    }

    /**
     * The cast throws if the status for that type is not AvailableStatus, which fails the test at
     * the call site.
     */
    private fun MediatorComponent.adapter(type: AdType): Adapter =
        (adapterProvider().adapterStatus(Tapsell, type) as AvailableStatus).adapter

    @Test
    fun startsAsMediatorSubComponentWithItsFourAdapters() {
        val mediator = start()
        // Looking the component up by the name "Billboard" must give a BillboardComponent.
        assertTrue(TapsellInternals.getComponentByName<BillboardComponent>("Billboard") is BillboardComponent)
        assertEquals(
            listOf(BillboardRewardedAdapter::class, BillboardInterstitialAdapter::class, BillboardBannerAdapter::class, BillboardNativeAdapter::class),
            listOf(AdType.REWARDED, AdType.INTERSTITIAL, AdType.BANNER, AdType.NATIVE).map { mediator.adapter(it)::class },
        )
        // APP_OPEN has no billboard adapter. The provider answers with the shared not-supported
        // instance, which is checked by identity.
        assertSame(AdTypeNotSupportedError.instance, mediator.adapterProvider().adapterStatus(Tapsell, AdType.APP_OPEN))
    }

    @Test
    fun loadedResponseBecomesAnAdWithItsPagesAndElements() {
        val adapter = start().adapter(AdType.REWARDED) as BillboardRewardedAdapter
        // The request id "m1" is the key in both results and adapter.adIds.
        adapter.requestNewAd(AdapterRequest.Rewarded("zone-1", listOf("m1")), null, listener)
        Host.await { results["m1"] != null }
        assertEquals("filled", results["m1"])
        // single() also checks that exactly one ad was served for the one request.
        val served = server.billboard.served.single()
        // adIds maps a mediation request id to the billboard ad id, and the holder resolves that
        // id to the parsed ad.
        val ad = TapsellInternals.getComponent(BillboardComponent::class.java)!!.availableAdsHolder().getAd(adapter.adIds["m1"]!!)!!
        assertEquals(listOf(served["id"], AdType.REWARDED, listOf("main")), listOf(ad.id, ad.type, ad.rewardPages))
        val page = ad.pages.single()
        assertEquals(TriggerTime.Exact(millis(1000)), page.completeTime)
        // Elements are compared as tag=class pairs in list order, so a reordered layout fails the
        // test.
        assertEquals(
            "background=RectangleElement, video=VideoElement, page=WebviewElement, logo=ImageElement, cta=ButtonElement, " +
                "mute=IconElement, progress=ProgressElement, close=ButtonElement",
            page.elements.joinToString { "${it.tag}=${it::class.simpleName}" },
        )
        // last() depends on close being the final element in the order asserted above.
        val close = page.elements.last() as ButtonElement
        assertEquals(listOf("X", 0xFFFFFFFF.toInt(), TriggerTime.Exact(millis(2000))), listOf(close.text, close.textColor, close.appearTime))
        // Callbacks are compared by class and in order: Impression comes before Click.
        assertEquals(listOf(Callback.Impression::class, Callback.Click::class), ad.callbacks.map { it::class })
    }

    @Test
    fun aNullColorReadsAsNoColorAndTheRestOfThePlaceholderStillReads() {
        start()
        // start() is needed first so that the core component, and with it tapsellMoshi, exists.
        val placeholder = TapsellInternals.getComponent(CoreComponent::class.java)!!.tapsellMoshi()
            .fromJson(Placeholder::class.java, """{"type":"DOTS","color":null,"backgroundColor":"#FF000000"}""") as Placeholder.Dots
        // A null color reads as null instead of failing the placeholder. backgroundColor is a
        // wrapper, read through value.
        assertEquals(listOf(null, 0xFF000000.toInt()), listOf(placeholder.color, placeholder.backgroundColor?.value))
    }

    @Test
    fun multipleLoadWithFewerAdsThanAskedFailsTheRest() {
        // The stub serves at most one ad per load, so a request for three ids gets one ad.
        server.billboard.maxAds = 1
        start().adapter(AdType.INTERSTITIAL).let { it as BillboardInterstitialAdapter }
            .requestNewAd(AdapterRequest.Interstitial("zone-2", listOf("a", "b", "c")), null, listener)
        Host.await { results.size == 3 }
        // The first id in request order gets the fill. Every remaining id fails with the same
        // message.
        assertEquals(mapOf("a" to "filled", "b" to "No ad available", "c" to "No ad available"), results.toMap())
        // All three ids go in one call to the multiple-load endpoint, and count equals the number
        // of ids.
        assertTrue(server.requestsTo("api/v1/ad/load/multiple").single().path.endsWith("count=3"))
    }

    @Test
    fun serverErrorOrNoFillFailsTheRequest() {
        val mediator = start()
        // The banner load hits this endpoint and is reported as status 500.
        server.fail("api/v1/ad/load/single")
        (mediator.adapter(AdType.BANNER) as BillboardBannerAdapter)
            .requestNewAd(AdapterRequest.Banner("zone-3", listOf("banner"), BannerSize.BANNER_320_50), null, listener)
        Host.await { results.size == 1 }
        (mediator.adapter(AdType.NATIVE) as BillboardNativeAdapter)
            .requestNewAd(AdapterRequest.Native("nofill-zone", listOf("native")), null, listener)
        // The native load waits for the banner's result first. The two outcomes are then told
        // apart by request id, and the native zone gets 404.
        Host.await { results.size == 2 }
        // Messages carry detail after " -", so only the part before it is compared.
        assertEquals(mapOf("banner" to "Request failed: 500", "native" to "Request failed: 404"), results.mapValues { it.value.substringBefore(" -") })
    }

    @Test
    fun fetchedConfigChangesTheBaseUrlAndThePeriodicFetchFollowsIt() {
        // Gives the state of the periodic fetch work, or null when there is none or there is more
        // than one.
        fun periodicFetch() = Host.works("billboard_config_fetch_task").singleOrNull()?.state
        // The config the stub serves for billboard moves the serve base URL away from the stub and
        // keeps updates enabled.
        server.billboard.configs += mapOf("serveApiBaseUrl" to "http://127.0.0.1:1/", "configUpdateEnabled" to true)
        start()
        // ENQUEUED shows that the periodic fetch was scheduled after the first config fetch.
        Host.await { periodicFetch() == WorkInfo.State.ENQUEUED }
        val configProvider = TapsellInternals.getComponent(BillboardComponent::class.java)!!.configProvider()
        // The fetched value replaces the serveApiBaseUrl passed at start.
        assertEquals("http://127.0.0.1:1/", configProvider.baseConfig.getString("serveApiBaseUrl", ""))
        assertTrue(server.requestsTo("api/v1/configs/billboard-app-key").isNotEmpty())

        // With updates switched off in what the stub serves, rescheduling the fetch task reads the
        // new config, and the periodic work ends as CANCELLED.
        server.billboard.configs["configUpdateEnabled"] = false
        configProvider.scheduler.scheduleTask(BillboardConfigFetchTaskOptions.instance)
        Host.await { periodicFetch() == WorkInfo.State.CANCELLED }
    }
}
