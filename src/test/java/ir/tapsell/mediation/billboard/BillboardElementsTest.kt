/*
 * Draws the stub's billboard interstitial in a Robolectric activity and checks that its elements
 * show the served media and respond to clicks. drawPage starts the app with the billboard config
 * and waits for the Tapsell interstitial adapter. It then requests one ad with a listener that
 * ignores the answer and waits until the adapter maps the request id to an ad id. Finally it draws
 * that ad's only page and returns the elements keyed by tag.
 */
package ir.tapsell.mediation.billboard

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ir.tapsell.mediation.Host
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adapter.billboard.internal.BillboardInterstitialAdapter
import ir.tapsell.mediation.adnetwork.AdNetwork.Name.Tapsell
import ir.tapsell.mediation.billboard.ad.element.Element
import ir.tapsell.mediation.billboard.di.BillboardComponent
import ir.tapsell.mediation.billboard.internal.BillboardJsInterface
import ir.tapsell.mediation.billboard.internal.PlayerState
import ir.tapsell.mediation.billboard.internal.VideoElement
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.internal.AvailableStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class BillboardElementsTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    /** Loads the stub's interstitial and draws its page in an activity; gives the page's elements by tag. */
    private fun drawPage(): Map<String, Element> {
        // The second argument supplies the billboard network's own configs, which the Tapsell
        // adapters need in order to load.
        Host.start(server.config, server.billboard.configs)
        val mediator = TapsellInternals.getComponent(MediatorComponent::class.java)!!
        Host.await { mediator.mediatorLifecycle().primaryLifecycle.isCompleted }
        // The adapter becomes available only after the mediator's primary lifecycle completes, so
        // the two waits run in this order.
        Host.await { mediator.adapterProvider().adapterStatus(Tapsell, AdType.INTERSTITIAL) is AvailableStatus }
        val adapter = (mediator.adapterProvider().adapterStatus(Tapsell, AdType.INTERSTITIAL) as AvailableStatus).adapter as BillboardInterstitialAdapter
        adapter.requestNewAd(AdapterRequest.Interstitial("zone", listOf("m1")), null, object : AdNetworkRequestListener {
            override fun onSuccess(mediationRequestId: String, fillResponses: List<AdNetworkFillResponse>) = Unit
            override fun onFailure(mediationRequestId: String, message: String, fillResponses: List<AdNetworkFillResponse>) = Unit
        })
        // adIds gets an entry for m1 once the ad has loaded, so the test waits on this map instead
        // of on the listener.
        Host.await { adapter.adIds["m1"] != null }
        // single() fails unless the served interstitial has exactly one page.
        val page = TapsellInternals.getComponent(BillboardComponent::class.java)!!.availableAdsHolder().getAd(adapter.adIds["m1"]!!)!!.pages.single()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        page.draw(ConstraintLayout(activity).also(activity::setContentView))
        // Idling lets the elements' asynchronous loads and layout run before their views are read.
        Host.idle()
        return page.elements.associateBy { it.tag }
    }

    @Test
    fun imageIconAndVideoShowTheServedAndBundledMedia() {
        val elements = drawPage()
        val logo = elements.getValue("logo").view as ImageView
        val video = elements.getValue("video") as VideoElement
        // The image and the video load asynchronously, so the test waits until the bitmap is set
        // and the player has reached ENDED.
        Host.await { logo.drawable is BitmapDrawable && video.currentPlayer()?.state == PlayerState.ENDED }
        // The served picture replaced the image's placeholder; the video played through and its placeholder went.
        assertEquals(listOf(48, 48, null, null), (logo.drawable as BitmapDrawable).bitmap.run { listOf(width, height) } + listOf(logo.foreground, video.view!!.foreground))

        val mute = elements.getValue("mute").view as ImageView
        val icon = { shadowOf(mute.drawable).createdFromResId }
        assertEquals(R.drawable._tpsl_ic_speaker_on, icon())
        // The click toggles the mute state, and after idling the icon changes from speaker-on to
        // speaker-off.
        mute.performClick()
        Host.idle()
        assertEquals(R.drawable._tpsl_ic_speaker_off, icon())
    }

    @Test
    fun webPageClickThroughItsBridgeOpensTheElementsUrl() {
        val page = drawPage().getValue("page")
        val webView = (page.view as ViewGroup).getChildAt(0) as WebView
        val url = shadowOf(webView).lastLoadedUrl
        // The web element loads the page that the stub serves under media/page.html.
        assertEquals("${server.url}media/page.html", url)
        // The test host has no browser engine: the page's load and its script's call are played here.
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        (shadowOf(webView).getJavascriptInterface("BillboardJSInterface") as BillboardJsInterface)
            .click("page", """{"type": "INTERNAL", "action": "NO_ACTION"}""")
        Host.idle()
        // A click the page reports through the bridge must start an activity for the element's
        // URL, which includes the ad id.
        assertEquals("https://example.com/ads/${page.adId}", shadowOf(Host.app).nextStartedActivity.dataString)
    }
}
