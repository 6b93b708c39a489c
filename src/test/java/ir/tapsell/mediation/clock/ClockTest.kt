/*
 * Checks the clock's time sync against the stub's SNTP side. start() launches the host with the
 * stub config, collects every log item into logs, and returns the clock. A sync stores its offset
 * and its wall and elapsed times in TapsellStorage under clock_cached_* keys, which the tests read
 * to tell whether the sync happened. Robolectric's elapsed clock does not follow the wall clock,
 * so catchUp moves it forward before any time derived from the sync is compared.
 */
package ir.tapsell.mediation.clock

import android.os.SystemClock
import ir.tapsell.mediation.Host
import ir.tapsell.mediation.clock.di.ClockComponent
import ir.tapsell.mediation.clock.internal.ClockComponentImpl
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.LogHandler
import ir.tapsell.mediation.core.internal.log.LogLevel
import ir.tapsell.mediation.core.internal.log.TapsellLogger
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.internal.DeviceTimeProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import stubserver.StubServer
import java.net.DatagramSocket
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class ClockTest {
    private val server = StubServer()
    /**
     * A copy-on-write list because log handlers may be called from threads other than the test's.
     */
    private val logs = CopyOnWriteArrayList<TapsellLogger.LogItem>()
    /**
     * These getters look the component up on every read, so they see the one the current start
     * built.
     */
    private val core get() = TapsellInternals.getComponent(CoreComponent::class.java)!!
    private val storage get() = core.tapsellStorage()

    @After
    fun stop() = server.close()

    /** Starts the app with the config the stub hands out as the one fetched before. */
    private fun start(): TapsellClock {
        Host.start(server.config)
        Tlog.addHandler(object : LogHandler {
            override fun onLog(logItem: TapsellLogger.LogItem) {
                logs.add(logItem)
            }
        })
        return TapsellInternals.getComponent(ClockComponent::class.java)!!.clock()
    }

    /** Robolectric's SystemClock lags the wall clock: moves it on as far as the wall clock went since the sync. */
    private fun catchUp() {
        // For example, if 500 ms of wall time passed since the sync but only 100 ms elapsed, the
        // shadow clock moves 400 ms. A negative gap is clamped to 0, so the clock never moves
        // back.
        val wall = System.currentTimeMillis() - storage.getLong("clock_cached_current_time", 0)
        val elapsed = SystemClock.elapsedRealtime() - storage.getLong("clock_cached_elapsed_time", 0)
        ShadowSystemClock.advanceBy(Duration.ofMillis(maxOf(0, wall - elapsed)))
    }

    /**
     * Compares as doubles to use assertEquals with a delta. A null actual value fails through the
     * !!.
     */
    private fun assertNear(expected: Long, actual: Long?, tolerance: Long) =
        assertEquals(expected.toDouble(), actual!!.toDouble(), tolerance.toDouble())

    @Test
    fun startSyncsWithTheStubAndTheTimeHeadersComeFromTheSyncedClock() {
        // The stub answers with times one hour ahead of the device.
        server.sntp.offsetMs = 3_600_000
        val clock = start()
        // Both the cached elapsed time and a trusted time must exist before the offset is read.
        Host.await { storage.getLong("clock_cached_elapsed_time", 0) != 0L && clock.getCurrentTrustedTimeMs() != null }
        assertNear(3_600_000, storage.getLong("clock_cached_offset", 0), 200)

        catchUp()
        val info = DeviceTimeProvider(clock, Host.app).currentTimeInfo()
        // ntpTime carries the offset, while trustedTime stays close to device time.
        assertNear(System.currentTimeMillis() + 3_600_000, info.ntpTime, 1000)
        assertNear(System.currentTimeMillis(), info.trustedTime, 1000)

        // A new clock component (as at the next app start) answers from the cached sync at once.
        catchUp()
        // Builds a component directly over the existing core, without any new sync.
        assertNear(System.currentTimeMillis() + 3_600_000, ClockComponentImpl(core).clock().getCurrentNtpTimeMs(), 1000)
    }

    @Test
    fun anUnreachableHostLeavesTheDeviceTimeAndIsLogged() {
        // Binding a socket and then closing it gives a local UDP port with nothing bound to it at
        // that moment.
        val closed = "127.0.0.1:" + DatagramSocket().use { it.localPort }
        server.config["ntpHosts"] = listOf(closed)
        val clock = start()
        // The sync starts a second after the start and may wait out its 6 s reply timeout.
        Host.await(30) {
            // The failed host appears in the log data under "Host".
            logs.any { it.level == LogLevel.WARN && it.message == "Clock sync failed" && it.logData["Host"] == closed }
        }
        val info = DeviceTimeProvider(clock, Host.app).currentTimeInfo()
        assertNull(info.ntpTime)
        // No sync was cached, so the elapsed-time key still reads as its default of 0.
        assertEquals(0L, storage.getLong("clock_cached_elapsed_time", 0))
    }
}
