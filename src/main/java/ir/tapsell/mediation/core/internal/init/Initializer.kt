/*
 * Runs Tapsell's one-time startup by loading each top-level component's initializer class by
 * reflection, running it, and then processing its sub-components the same way, depth first.
 * Initializers that succeed are recorded by name in a shared map, which later descriptors use to
 * check their dependencies. The map is cleared once the pass ends. If a core component is then
 * registered, a post-init task goes to the CPU executor. Failures are logged rather than thrown.
 */
package ir.tapsell.mediation.core.internal.init

import android.content.Context
import android.util.Log

import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellLogHandler
import ir.tapsell.mediation.core.internal.PostInitTask
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog

object Initializer {
    /**
     * Set under the lock before any work starts, so later calls return early even if the first
     * attempt failed; nothing here resets it.
     */
    @JvmField @Volatile var initialized = false
    @JvmField val lock = Any()
    /**
     * Keyed by descriptor name and emptied in the finally block, so dependency checks only see
     * components set up during the current pass.
     */
    @JvmField val initializers = mutableMapOf<String, TapsellComponentInitializer>()

    @JvmStatic
    fun initialize(context: Context) {

        synchronized(lock) {
            if (initialized) {
                Log.i(LogTag.T_TAPSELL, "Tapsell already initialized, skipping.")
                return
            }
            initialized = true
        }

        try {
            Log.i(LogTag.T_TAPSELL, "Starting Tapsell initialization")
            initializeComponents(context)
            val component = TapsellInternals.getComponent(CoreComponent::class.java)
            if (component != null) {
                Tlog.debug(
                    LogTag.T_INIT,
                    "Tapsell pre initialization complete",
                    "Available Services" to TapsellInternals.componentsByName.keys.joinToString(),
                )
                cpuExecutor(PostInitTask(component))
            } else {
                Tlog.warn(
                    LogTag.T_INIT,
                    "Initialization will not proceed since the core component is not available")
            }
        } catch (e: Exception) {
            Tlog.error(LogTag.T_INIT, e)
            // Writes to logcat directly only when no TapsellLogHandler is present, so the error is not
            // logged twice.
            if (Tlog.logHandlers.any { it is TapsellLogHandler }.not()) {
                Log.e(LogTag.T_TAPSELL, "Initializing Tapsell failed", e)
            }
        } catch (e: AssertionError) {
            Tlog.error(LogTag.T_INIT, e)
            if (Tlog.logHandlers.any { it is TapsellLogHandler }.not()) {
                Log.e(LogTag.T_TAPSELL, "Initializing Tapsell failed", e)
            }
        } finally {
            initializers.clear()
        }
    }

    fun initializeComponents(context: Context) {
        // Order matters: a descriptor whose dependency comes later in this list is skipped,
        // because that dependency is not yet in initializers.
        TapsellInternals.TAPSELL_COMPONENTS.forEach {
            initializeComponent(it, context)
        }
    }

    fun initializeComponent(descriptor: ComponentDescriptor, context: Context) {
        val initializerClass = try {
            // A missing class means the component is not bundled; it is then skipped silently
            // unless it is the core component.
            Class.forName(descriptor.initializerClass)
        } catch (e: ClassNotFoundException) {
            null
        }
        val initializer =
            if (initializerClass != null) {
                // A component is only created once all of its dependencies have been initialized
                val missingDependency = descriptor.dependencies
                    .firstOrNull {
                        initializers.containsKey(it).not()
                    }
                if (missingDependency != null) {
                    Tlog.warn(
                        LogTag.T_INIT,
                        "Tapsell component ${descriptor.name} exists but cannot be initialized since it has $missingDependency as a dependency")
                    null
                } else {
                    try {
                        (initializerClass
                            .newInstance() as TapsellComponentInitializer)
                            .apply {
                                initialize(context)
                                // Registered only after initialize returns without throwing, so a
                                // failed component never satisfies another component's dependency.
                                initializers[descriptor.name] = this
                            }
                    } catch (e: Exception) {
                        Tlog.error(LogTag.T_INIT, e)
                        if (Tlog.logHandlers.any { it is TapsellLogHandler }.not()) {
                            Log.e(LogTag.T_TAPSELL, "Could not initialize Tapsell", e)
                        }
                        null
                    }
                }
            } else if (descriptor.name == TapsellInternals.CORE) {
                Tlog.error(
                    LogTag.T_INIT,
                    "Unable to find Tapsell core component, this might be caused by incorrect proguard configurations")
                if (Tlog.logHandlers.any { it is TapsellLogHandler }.not()) {
                    Log.e(LogTag.T_TAPSELL, "Unable to find Tapsell core component, this might be caused by incorrect proguard configurations")
                }
                null
            } else {
                null
            }
        // Only successful initializers have their sub-components visited, and those follow the
        // same dependency rules recursively.
        initializer?.subComponents?.forEach {
            initializeComponent(it, context)
        }
    }
}
