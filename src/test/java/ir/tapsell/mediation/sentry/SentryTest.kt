/*
 * Checks the component fetched by the name "Sentry" against the stub's error-reports path. start()
 * boots the host and looks the component up. logs() exposes its LogStorage map of kept logs, keyed
 * by id. posted() reads back the JSON bodies sent to the path. The tests cover which logs are
 * kept, posted and then removed; that a failed post is retried as queued work while the log stays
 * kept; and that the periodic report merges the data providers and counts only successful posts.
 */
package ir.tapsell.mediation.sentry

import androidx.work.WorkInfo.State.ENQUEUED
import ir.tapsell.mediation.Host
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.sentry.data.SentryDataProvider
import ir.tapsell.mediation.sentry.internal.LogStorage
import ir.tapsell.mediation.sentry.internal.SentryComponentImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SentryTest {
    private val server = StubServer()
    private val path = "api/v1/error-reports"

    @After
    fun stop() = server.close()

    private fun start(): SentryComponentImpl {
        Host.start(server.config)
        return TapsellInternals.getComponentByName<SentryComponentImpl>("Sentry")!!
    }

    /**
     * The provider's instance is cast to LogStorage to reach its map of kept logs.
     */
    private fun logs(component: SentryComponentImpl) = (component.logStorageProvider.get() as LogStorage).logs

    /**
     * Parses every body posted to the path and keeps those with the given message.
     */
    private fun posted(message: String) = server.requestsTo(path).map { it.json as Map<*, *> }.filter { it["message"] == message }

    @Test
    fun errorLogIsStoredPostedAndRemoved() {
        val logs = logs(start())
        Tlog.warn("Test", "a warning")
        Tlog.error.message("not reported").doNotReportToSentry().log()
        Tlog.error("Sentry", "own error")
        // Right after logging, none of the warning, the error marked not to report, or the error
        // tagged "Sentry" is in storage.
        assertTrue(logs.values.none { it.message in setOf("a warning", "not reported", "own error") })

        // The "Key" to "value" pair comes back as the event's extra map.
        Tlog.error("Test", "boom", "Key" to "value")
        // The test waits both for the post and for the log to leave storage.
        Host.await(30) { posted("boom").isNotEmpty() && logs.values.none { it.message == "boom" } }
        val event = posted("boom").single()
        assertEquals("error", event["level"])
        assertEquals(mapOf("Key" to "value"), event["extra"])
    }

    @Test
    fun failedPostIsRetriedAndKept() {
        // Posts to the error path are made to fail before the component starts.
        server.fail(path, 100)
        val logs = logs(start())
        Tlog.error("Test", "boom")
        val id = logs.entries.single { it.value.message == "boom" }.key
        // The work name is built from the log's id. ENQUEUED with one run attempt means the first
        // run ended and a retry is queued.
        Host.await(30) { Host.work("tapsell_sentry_log_report_$id").let { it.state == ENQUEUED && it.runAttemptCount == 1 } }
        // So far there is exactly one post, and the log is still kept.
        assertEquals(1, posted("boom").size)
        assertTrue(logs.containsKey(id))
    }

    @Test
    fun reportMergesProvidersAndCountsOnlySuccess() {
        server.fail(path, 100)
        val sentry = start().sentry()
        val core = TapsellInternals.getComponentByName<CoreComponent>("Core")!!
        // The stored int is read again later through get().
        val count = core.tapsellStorage().storedInt("sentry-report-count", 0)
        // A periodic task gets no retries: the failed run ends and waits for the next period. A config
        // fetch of the start that lands just as a run starts stops it until its 30 s backoff ends.
        Host.await(75) { posted("Sentry Report").isNotEmpty() && Host.work("tapsell_sentry_report_task").state == ENQUEUED }
        // The failed report post did not raise the count.
        assertEquals(0, count.get())

        sentry.registerDataProvider(provider(mapOf("a" to 1, "shared" to "first")))
        // Both providers set "shared"; the later one's value wins, as the expected "second" shows.
        sentry.registerDataProvider(provider(mapOf("b" to true, "shared" to "second")))
        // From here the report post is expected to succeed, as the wait for a count of 1 shows.
        server.fail(path, 0)
        // Turning the report off and on again through the config starts a new run at once.
        core.tapsellConfig().updateConfig(mapOf("sentryReportEnabled" to false))
        core.tapsellConfig().updateConfig(mapOf("sentryReportEnabled" to true))
        Host.await(75) { count.get() == 1 }
        val extra = posted("Sentry Report").last()["extra"] as Map<*, *>
        // JSON numbers come back as Double, so 1 becomes 1.0. The subtracted keys are left out of
        // the comparison.
        assertEquals(mapOf("a" to 1.0, "b" to true, "shared" to "second", "SentryReportCount" to 0.0), extra - listOf("Session Count", "Installed AdNetworks", "Pending Reports", "Proxies"))
    }

    /**
     * The provider returns the same map on every call.
     */
    private fun provider(data: Map<String, Any?>) = object : SentryDataProvider {
        override fun provideData() = data
    }
}
