package ir.tapsell.mediation

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.ViewGroup
import androidx.startup.AppInitializer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.unity3d.player.UnityPlayer
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.init.Initializer
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Plays Android's part for a test: starts the app's content providers from the manifest, as
 * Android does at app start, after clearing what an earlier test's app left in the process.
 */
object Host {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Stores [settings] as the remote config an earlier run fetched, and [billboardConfig] (if any)
     * as the billboard network's config it fetched, then starts the app.
     */
    fun start(settings: Map<String, Any> = emptyMap(), billboardConfig: Map<String, Any> = emptyMap()) {
        // Cleared first, so the providers below initialize the SDK anew instead of finding the
        // last test's state.
        reset()
        // Android runs the app in its default process, named after the package.
        ShadowApplication.setProcessName(app.packageName)
        // The process name is set on the app info too, so both ways of reading it agree.
        app.applicationInfo.processName = app.packageName
        // The device is online, on a network Android has validated.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // Written before any provider starts, so the SDK finds this config already stored on its
        // first start.
        TapsellStorage(TapsellMoshi(), app).createStoredMap("tapsell_config", Any::class.java).putAll(settings)
        // An empty map stores nothing, which leaves the billboard network with no stored config.
        if (billboardConfig.isNotEmpty()) {
            TapsellStorage(TapsellMoshi(), app).createStoredMap("billboard-config", Any::class.java).putAll(billboardConfig)
        }
        // androidx providers start before the app's own. sortedBy is stable, so manifest order
        // holds within each group.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!
            .sortedBy { if (it.name.startsWith("androidx.")) 0 else 1 }
            .forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
            }
        // Lets the startup work posted to the main looper run before start returns.
        idle()
    }

    /** Runs what is due on the main looper. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Waits until [condition] holds, running the main looper with its clock kept in step with the
     * real one (WorkManager times its delays by both); fails after [seconds].
     */
    fun await(seconds: Long = 10, condition: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
        while (!condition()) {
            // Checked only after the condition fails, so a condition that holds at the deadline
            // still passes.
            check(System.nanoTime() < end) { "condition not met within $seconds s" }
            pass(20)
        }
    }

    /** Lets [millis] pass on the wall clock, which WorkManager's delays follow, and then on the main looper's. */
    fun pass(millis: Long) {
        Thread.sleep(millis)
        // Both clocks move by the same amount. Idling the looper alone would leave WorkManager's
        // real-time delays unelapsed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** WorkManager's one work of the unique name [name]. */
    fun work(name: String): WorkInfo = works(name).single()

    /** WorkManager's works of the unique name [name]. */
    fun works(name: String): List<WorkInfo> = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()

    /** Waits until Unity got [count] messages under [method]; gives the payloads of all it got under it. */
    fun awaitUnity(method: String, count: Int = 1): List<String> {
        // Counts every message under the method since the test began, not only new ones.
        val sent = { UnityPlayer.messages.filter { it.method == method } }
        await { sent().size >= count }
        return sent().map { it.message }
    }

    /** The banner containers among the children of [activity]'s content view. */
    fun bannerContainers(activity: Activity): List<BannerContainer> {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        return (0 until content.childCount).map(content::getChildAt).filterIsInstance<BannerContainer>()
    }

    private fun reset() {
        // Without this, the next start would see the SDK as already initialized and skip it.
        Initializer.initialized = false
        Initializer.initializers.clear()
        Tlog.logHandlers.clear()
        // A new process starts without the activity callbacks the old one registered.
        (Application::class.java.getDeclaredField("mActivityLifecycleCallbacks").apply { isAccessible = true }
            .get(app) as MutableList<*>).clear()
        for (name in listOf("componentsByClass", "componentsByName")) {
            (TapsellInternals::class.java.getDeclaredField(name).apply { isAccessible = true }
                .get(TapsellInternals) as MutableMap<*, *>).clear()
        }
        // WorkManager, and androidx.startup which remembers the initializers it ran, are singletons.
        for ((owner, name) in listOf(
            WorkManagerImpl::class.java to "sDelegatedInstance", WorkManagerImpl::class.java to "sDefaultInstance",
            AppInitializer::class.java to "sInstance",
        )) {
            // These are static fields, so the receiver is null. Nulling them makes the next
            // getInstance build a new instance.
            owner.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }
}
