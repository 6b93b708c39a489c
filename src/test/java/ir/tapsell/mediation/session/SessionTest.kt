package ir.tapsell.mediation.session

import android.app.Activity
import ir.tapsell.mediation.Host
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.sentry.internal.ReportDataCollector
import ir.tapsell.mediation.sentry.internal.SentryComponentImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private val server = StubServer()
    /**
     * A pause longer than these 2000 ms ends the session.
     */
    private val settings get() = server.config + ("sessionEndDelay" to 2000)

    @After
    fun stop() = server.close()

    /** The stored session number (zero based) and flow length, once the app's events are handled. */
    private fun session(): Pair<Int, Int> {
        cpuExecutor().submit {}.get()
        val storage = TapsellStorage(TapsellMoshi(), Host.app)
        // -1 means no session number is stored yet.
        return storage.storedInt("user_session_number", -1).get() to
            storage.createStoredList("user_session_flow", SessionActivity::class.java).size
    }

    @Test
    fun resumeStartsSessionAndPauseBeyondDelayEndsIt() {
        Host.start(settings)
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(0 to 1, session())
        // A pause shorter than the delay keeps the session.
        activity.pause()
        // 1000 ms is under the 2000 ms delay. The later 2000 ms check that no end was still
        // pending.
        Host.pass(1000)
        activity.resume()
        Host.pass(2000)
        assertEquals(0 to 1, session())
        // A longer one ends it, and the next resume starts session 2.
        activity.pause()
        // An emptied flow marks the end of the session.
        Host.await { session().second == 0 }
        activity.resume()
        assertEquals(1 to 1, session())
        // The session number survives a restart, and the error reports count the sessions.
        activity.pause()
        Host.await { session().second == 0 }
        // The restart reads the stored number, so the next session is number 2.
        Host.start(settings)
        Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(2 to 1, session())
        val reportData = (TapsellInternals.getComponentByName<SentryComponentImpl>("Sentry")!!.reportDataCollectorProvider.get() as ReportDataCollector)
            .providers.map { it.provideData() }
        // Session Count is 3: the zero-based number 2 plus one.
        assertTrue(mapOf("Session Count" to 3) in reportData)
    }
}
