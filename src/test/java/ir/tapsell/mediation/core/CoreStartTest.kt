package ir.tapsell.mediation.core

import ir.tapsell.mediation.Host
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class CoreStartTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    @Test
    fun startRegistersCoreFetchesUserIdAndConfig() {
        server.config["someFlag"] = true
        Host.start(mapOf("coreApiBaseUrl" to server.url))
        val core = TapsellInternals.getComponent(CoreComponent::class.java)
        assertNotNull(core)
        Host.await { core!!.userIdProvider().userId != null && core.tapsellConfig().getBoolean("someFlag", false) }
        // The one-time fetch and the first periodic run both ask; the stub gives a device one id.
        assertEquals(1, server.requestsTo("api/v1/user-id").map { it.body }.distinct().size)
    }
}
