package ir.tapsell.mediation

import android.app.Activity
import android.os.Looper
import ir.tapsell.mediation.adnetwork.AdNetwork.Name.Tapsell
import ir.tapsell.mediation.billboard.di.BillboardComponent
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.di.MediatorComponent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubserver.StubServer
import java.io.OutputStream
import java.io.PrintStream
import java.time.Duration

/**
 * The program started as its hosts start it (README, "Start"): the stub server answers for the
 * product's servers on 127.0.0.1, Android creates the app and its providers, and Unity's part is
 * played by the calls below. Prints the SDK's own logs and what Unity is sent.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun run() {
        ShadowLog.stream = PrintStream(object : OutputStream() {
            private val line = StringBuilder()
            override fun write(b: Int) {
                if (b != '\n'.code) line.append(b.toChar()) else {
                    if (line.contains("/Tapsell")) println(line)
                    line.clear()
                }
            }
        })
        StubServer().use { server ->
            println("Stub server on ${server.url}")
            // The remote config an earlier run fetched points every API at the stub, and so does the
            // billboard network's own config.
            TapsellStorage(TapsellMoshi(), Host.app).createStoredMap("billboard-config", Any::class.java).putAll(server.billboard.configs)
            Host.start(server.config + mapOf("logcatLogLevel" to "DEBUG", "logcatLogDataEnabled" to true, "sessionEndDelay" to 2000))
            val core = TapsellInternals.getComponent(CoreComponent::class.java)!!
            println("Registered components: ${TapsellInternals.componentsByName.keys}")
            Host.await { core.userIdProvider().userId != null && server.requestsTo("api/v1/config").isNotEmpty() }
            println("User id from the stub: ${core.userIdProvider().userId}")
            println("Config from the stub: ${core.tapsellConfig().allConfig}")
            val storage = core.tapsellStorage()
            Host.await { storage.getLong("clock_cached_elapsed_time", 0) != 0L }
            println("Clock synced from the stub's SNTP: offset ${storage.getLong("clock_cached_offset", 0)} ms")
            Host.await { server.requestsTo("api/v1/error-reports").isNotEmpty() }
            println("Error report received by the stub: ${server.requestsTo("api/v1/error-reports").first().body}")
            val mediator = TapsellInternals.getComponent(MediatorComponent::class.java)!!
            Host.await { mediator.mediatorLifecycle().primaryLifecycle.isCompleted }
            println("Ad-network configs from the stub: ${mediator.adNetworkConfigProvider().configs}")
            Host.await { Tapsell in mediator.adapterProvider().adapters && server.requestsTo("api/v1/configs/").isNotEmpty() }
            println("Adapters registered: ${mediator.adapterProvider().adapters.mapValues { (_, adapters) -> adapters.map { it.type } }}")
            val billboard = TapsellInternals.getComponent(BillboardComponent::class.java)!!
            Host.await { billboard.configProvider().baseConfig.allConfig.isNotEmpty() }
            println("Billboard config from the stub: ${billboard.configProvider().baseConfig.allConfig}")
            // Android resumes the app's activity, then pauses it for longer than the session-end delay.
            Robolectric.buildActivity(Activity::class.java).setup().pause()
            repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        }
    }
}
