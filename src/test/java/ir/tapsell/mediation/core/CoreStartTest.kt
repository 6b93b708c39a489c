/*
 * Checks what the core does at start against the stub: it registers the core component, gets a
 * user id, fetches config, calls update listeners, and runs or cancels the periodic work. Each
 * test starts the host with coreApiBaseUrl pointing at the stub, plus flags that turn the user-id
 * or config updates off where a test needs only one path. Results are read from the requests the
 * stub received and from WorkManager's state for the named tasks.
 */
package ir.tapsell.mediation.core

import androidx.work.WorkInfo
import ir.tapsell.mediation.Host
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.UserIdStorage
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CoreStartTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    private val core get() = TapsellInternals.getComponent(CoreComponent::class.java)!!

    @Test
    fun startRegistersCoreFetchesUserIdAndConfigAndCallsListeners() {
        // The stub serves this flag in its config, so reading it as true proves the fetched config
        // was applied.
        server.config["someFlag"] = true
        Host.start(mapOf("coreApiBaseUrl" to server.url))
        var updates = 0
        // The listener is registered after start, so the wait below relies on an update that
        // arrives later.
        core.tapsellConfig().onConfigUpdate { updates++ }
        Host.await { core.userIdProvider().userId != null && core.tapsellConfig().getBoolean("someFlag", false) }
        Host.await { updates > 0 }
        // The one-time fetch and the first periodic run both ask; the stub gives a device one id.
        assertEquals(1, server.requestsTo("api/v1/user-id").map { it.body }.distinct().size)
    }

    @Test
    fun storedUserIdSkipsTheFetch() {
        // Storing an id before start means no user-id fetch should be needed.
        UserIdStorage(TapsellStorage(TapsellMoshi(), Host.app)).userId = "known-user"
        Host.start(mapOf("coreApiBaseUrl" to server.url, "userIdUpdateEnabled" to false))
        Host.await { server.requestsTo("api/v1/config").isNotEmpty() }
        // The stored id is sent on the config request as the user-id header.
        assertEquals("known-user", server.requestsTo("api/v1/config").first().headers["user-id"])
        assertTrue(server.requestsTo("api/v1/user-id").isEmpty())
    }

    @Test
    fun fetchedConfigTurningUpdatesOffCancelsThePeriodicFetch() {
        server.config["configUpdateEnabled"] = false
        Host.start(mapOf("coreApiBaseUrl" to server.url))
        // The fetched config turns updates off, so the periodic fetch ends as CANCELLED.
        Host.await { Host.work("tapsell_config_fetch_task").state == WorkInfo.State.CANCELLED }
    }

    @Test
    fun failedFetchIsRetriedAfterItsBackoffAndStopsAfterItsAttempts() {
        // The stub fails the config endpoint up to 10 times, more than the task's attempts.
        server.fail("api/v1/config", 10)
        UserIdStorage(TapsellStorage(TapsellMoshi(), Host.app)).userId = "known-user"
        // With both update kinds off, only the one-time config fetch runs.
        Host.start(mapOf("coreApiBaseUrl" to server.url, "configUpdateEnabled" to false, "userIdUpdateEnabled" to false))
        val started = System.nanoTime()
        Host.await(60) { Host.work("tapsell_one_time_config_fetch_task").state == WorkInfo.State.FAILED }
        // The task ends as FAILED after two attempts, and at least 30 s pass, as the backoff takes
        // effect between them.
        assertEquals(2, Host.work("tapsell_one_time_config_fetch_task").runAttemptCount)
        assertTrue(System.nanoTime() - started >= Duration.ofSeconds(30).toNanos())
    }
}
