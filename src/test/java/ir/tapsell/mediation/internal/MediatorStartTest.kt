/*
 * Checks how the mediator starts adapter networks from the configs the stub serves. start()
 * enables LegacyInitializer and clears its recorded configs. It then loads the given networks into
 * the stub, starts the host with both API base URLs pointing at the stub, and waits for the
 * primary lifecycle to complete. Each test then reads the Legacy rewarded status from
 * adapterProvider. stop() turns the initializer off again.
 */
package ir.tapsell.mediation.internal

import com.unity3d.player.UnityPlayer
import ir.tapsell.mediation.Host
import ir.tapsell.mediation.ad.AdType.REWARDED
import ir.tapsell.mediation.adapter.legacy.LegacyInitializer
import ir.tapsell.mediation.adnetwork.AdNetwork.Name.Legacy
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.adnetwork.adapter.RevenuePrecisionType
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.utils.common.millis
import ir.tapsell.mediation.di.MediatorComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class MediatorStartTest {
    private val server = StubServer()

    @After
    fun stop() {
        // The flag lives on LegacyInitializer, not on the test instance, so it is reset after each
        // test.
        LegacyInitializer.enabled = false
        server.close()
    }

    /** Starts the app with the stub enabling [networks]; returns the mediator once it has their configs. */
    private fun start(vararg networks: Map<String, Any>): MediatorComponent {
        LegacyInitializer.enabled = true
        LegacyInitializer.configs.clear()
        // The stub's network list is replaced, not extended; calling start() with no arguments
        // leaves it empty.
        server.adNetworks.apply { clear(); addAll(networks) }
        Host.start(mapOf("coreApiBaseUrl" to server.url, "mediatorApiBaseUrl" to server.url))
        val mediator = TapsellInternals.getComponent(MediatorComponent::class.java)!!
        // Only the primary lifecycle is awaited here; tests that need more wait again themselves.
        Host.await { mediator.mediatorLifecycle().primaryLifecycle.isCompleted }
        return mediator
    }

    @Test
    fun startsInstalledAdapterWithItsFetchedConfig() {
        // The timeout of 5000 becomes millis(5000) in the config the adapter receives.
        val mediator = start(mapOf("name" to "Legacy", "key" to "legacy-key", "timeout" to 5000))
        // Waits for the secondary lifecycle before reading the configs the initializer recorded.
        Host.await { mediator.mediatorLifecycle().secondaryLifecycle.isCompleted }
        assertEquals(listOf(AdNetworkConfig(Legacy, "legacy-key", millis(5000))), LegacyInitializer.configs)
        // An available status wraps the initializer's own adapter.
        assertEquals(AvailableStatus(LegacyInitializer.adapter), mediator.adapterProvider().adapterStatus(Legacy, REWARDED))
    }

    @Test
    fun networkAbsentFromConfigsIsNotStarted() {
        val mediator = start()
        assertEquals(emptyList<AdNetworkConfig>(), LegacyInitializer.configs)
        // assertSame holds because the not-enabled error is one shared instance.
        assertSame(AdNetworkNotEnabledError.instance, mediator.adapterProvider().adapterStatus(Legacy, REWARDED))
    }

    @Test
    fun adapterFailingIsRecordedAsFailed() = assertRecordedAsFailed("fail", "no network")

    @Test
    fun adapterSilentPastItsTimeoutIsRecordedAsFailed() =
        assertRecordedAsFailed("silent", "Initialization timed out after 300 ms")

    /**
     * Only the message is compared. Building FailedStatus(message) gives that message in the form
     * the status holds.
     */
    private fun assertRecordedAsFailed(key: String, message: String) {
        // A 300 ms timeout keeps the timed-out case short.
        val mediator = start(mapOf("name" to "Legacy", "key" to key, "timeout" to 300))
        Host.await { mediator.adapterProvider().adapterStatus(Legacy, REWARDED) is FailedStatus }
        assertEquals(FailedStatus(message).message, mediator.adapterProvider().adapterStatus(Legacy, REWARDED).message)
    }

    @Test
    fun unityCommunicatorSendsToTheGameObject() {
        UnityPlayer.messages.clear()
        // Starts the host with no settings.
        Host.start()
        TapsellInternals.getComponent(MediatorComponent::class.java)!!.unityCommunicator().apply {
            // toJson serializes the AdRevenue; the expected JSON below shows the fields in the
            // order value, precisionType, currency.
            sendMessageToUnity("OnPaid", toJson(AdRevenue::class.java, AdRevenue(1.5, RevenuePrecisionType.PRECISE, "USD")))
        }
        // single() also checks that exactly one message was sent.
        val message = UnityPlayer.messages.single()
        assertEquals(listOf("MediationManager", "OnPaid", """{"value":1.5,"precisionType":"PRECISE","currency":"USD"}"""),
            listOf(message.gameObject, message.method, message.message))
    }
}
