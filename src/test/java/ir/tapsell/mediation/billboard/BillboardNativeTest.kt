/*
 * Follows one billboard native ad from request to reports, through the public Tapsell API and the
 * Unity callbacks. After the host starts with the stub's billboard configs and the native adapter
 * is available, UnityPlayer gets a set-up activity and an empty message log. Each step is driven
 * through Tapsell or an onNativeAd* function, and its result is read back from the Unity messages
 * that Host.awaitUnity waits for. A second ad covers the impression-failure path. At the end, the
 * reports the stub received are compared for both ads.
 */
package ir.tapsell.mediation.billboard

import android.app.Activity
import android.content.Intent
import com.unity3d.player.UnityPlayer
import ir.tapsell.mediation.Host
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adapter.billboard.unity.onNativeAdClick
import ir.tapsell.mediation.adapter.billboard.unity.onNativeAdImpression
import ir.tapsell.mediation.adapter.billboard.unity.onNativeAdImpressionFailure
import ir.tapsell.mediation.adnetwork.AdNetwork.Name.Tapsell as TapsellNetwork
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
import stubserver.BillboardApiStub
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class BillboardNativeTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own stub.
     */
    private val server = StubServer()

    @After
    fun stop() = server.close()

    /**
     * Parses a Unity message payload into a map, so fields are compared without regard to key
     * order.
     */
    private fun json(text: String) = StubServer.moshi.adapter(Map::class.java).fromJson(text)

    @Test
    fun nativeAdGoesToUnityWithItsTaggedElementsAndUnityReportsClickImpressionAndFailureBack() {
        // Here all of the stub's billboard configs are passed at start, not only the base URL.
        Host.start(server.config, server.billboard.configs)
        val mediator = TapsellInternals.getComponent(MediatorComponent::class.java)!!
        Host.await { mediator.mediatorLifecycle().primaryLifecycle.isCompleted }
        Host.await { mediator.adapterProvider().adapterStatus(TapsellNetwork, AdType.NATIVE) is AvailableStatus }
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Clearing the log makes the count and index reads below see only this test's messages.
        UnityPlayer.messages.clear()

        Tapsell.requestNativeAd("native", BillboardApiStub.zones["NATIVE"])
        // The mediation ad id is taken from the adId field of the first success message. It is not
        // the billboard id.
        val mediationAdId = json(Host.awaitUnity("OnSuccessfulRequest").first())!!["adId"] as String
        Tapsell.showNativeAd(mediationAdId)
        // There are two ids. mediationAdId is used by Tapsell and the Unity messages, while adId
        // is the billboard id the stub served, which the onNativeAd* callbacks take.
        val adId = server.billboard.served.single()["id"]
        val media = "${server.url}media/"
        assertEquals(
            mapOf(
                "mediationAdId" to mediationAdId,
                "content" to mapOf(
                    "adId" to adId, "title" to "A stub native ad", "description" to "Served for zone billboard-native",
                    "iconUrl" to media + "logo.png", "callToActionText" to "Open", "imageUrl" to media + "media.png",
                ),
            ),
            json(Host.awaitUnity("OnBillboardNativeAdShow").first()),
        )

        // A click on the CTA element is keyed by the billboard id. It is reported as OnAdClicked
        // with the mediation id and opens the ad's link as an ACTION_VIEW activity.
        onNativeAdClick(adId as String, "NATIVE_AD_CTA")
        assertEquals(mediationAdId, Host.awaitUnity("OnAdClicked").first())
        val opened = shadowOf(Host.app).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "https://example.com/ads/$adId"), listOf(opened.action, opened.dataString))

        // The impression is reported before the destroy, so the first ad's reports include
        // VERIFIED.
        onNativeAdImpression(adId)
        Tapsell.destroyNativeAd(mediationAdId)
        assertEquals(mapOf("mediationAdId" to mediationAdId, "adId" to adId), json(Host.awaitUnity("OnBillboardNativeAdDestroy").first()))

        // A second ad that Unity could not show is destroyed as well.
        Tapsell.requestNativeAd("native-2", BillboardApiStub.zones["NATIVE"])
        // A count of 2 waits for the second success message, and index 1 belongs to this second
        // ad.
        val failedAdId = json(Host.awaitUnity("OnSuccessfulRequest", 2)[1])!!["adId"] as String
        Tapsell.showNativeAd(failedAdId)
        Host.awaitUnity("OnBillboardNativeAdShow", 2)
        // last() is the second ad served.
        onNativeAdImpressionFailure(server.billboard.served.last()["id"] as String, "Not drawn")
        // The impression failure alone leads to the destroy message; no destroy call is made.
        assertEquals(failedAdId, json(Host.awaitUnity("OnBillboardNativeAdDestroy", 2)[1])!!["mediationAdId"])
        // Posts the kept reports, then lists each one as "isFirstAd state", using type where state
        // is absent.
        val reports = {
            mediator.showCourier().manager.reportManager.postReports()
            server.reports().map { "${it["adId"] == mediationAdId} ${it["state"] ?: it["type"]}" }
        }
        // Polls until the second ad's FAILED report has reached the stub.
        Host.await { "false FAILED" in reports() }
        // The order is checked as well: the first ad's four states, then the second ad's three.
        assertEquals(
            listOf("FILL", "INITIAL", "CLICKED", "VERIFIED").map { "true $it" } + listOf("FILL", "INITIAL", "FAILED").map { "false $it" },
            reports(),
        )
    }
}
