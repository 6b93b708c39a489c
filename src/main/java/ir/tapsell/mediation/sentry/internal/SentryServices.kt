/*
 * Turns a log into a SentryEvent for SentryReporter to post: createEvent takes the message, level
 * and extra data from the log, turns a throwable into a SentryExceptionInfo, and gathers device,
 * OS and app contexts from the helpers at the moment of the call. DeviceContextReader adds memory
 * figures read from ActivityManager. Each call takes a new id from IdGenerator and the current
 * time, so two events built for the same log carry different ids and timestamps.
 */
package ir.tapsell.mediation.sentry.internal

import android.app.ActivityManager
import android.content.Context
import ir.tapsell.mediation.core.internal.log.LogLevel
import ir.tapsell.mediation.core.internal.platform
import ir.tapsell.mediation.core.utils.ApplicationInfoHelper
import ir.tapsell.mediation.core.utils.DeviceIdHelper
import ir.tapsell.mediation.core.utils.DeviceInfoHelper
import ir.tapsell.mediation.core.utils.GoogleServicesHelper
import ir.tapsell.mediation.core.utils.common.IdGenerator

/**
 * An error-report event: a log with the device and app it comes from.
 */
internal data class SentryEvent(
    val eventId: String,
    val timestamp: Long,
    val level: String,
    val message: String,
    val extra: Map<String, Any?>,
    val exception: SentryExceptionInfo?,
    val contexts: Map<String, Map<String, Any?>>,
    val user: Map<String, Any?>,
)

/**
 * Built from the throwable: type is its class's full name, value its message (null when it has
 * none), and stacktrace the whole printed trace, causes included.
 */
internal data class SentryExceptionInfo(val type: String, val value: String?, val stacktrace: String)

/**
 * Builds the events posted for logs.
 */
internal class SentryServices(
    private val context: Context,
    private val googleServicesHelper: GoogleServicesHelper,
    private val deviceInfoHelper: DeviceInfoHelper,
    private val deviceContextReader: DeviceContextReader,
    private val deviceIdHelper: DeviceIdHelper,
    private val appInfoHelper: ApplicationInfoHelper,
    @Suppress("unused") private val config: SentryConfig,
) {
    /**
     * Data values other than text, numbers and booleans are sent as their text.
     */
    fun createEvent(message: String, level: LogLevel, extraData: Map<String, Any?>?, throwable: Throwable?) =
        SentryEvent(
            eventId = IdGenerator.generateId(),
            timestamp = System.currentTimeMillis(),
            level = level.name.lowercase(),
            message = message,
            extra = extraData.orEmpty().mapValues { (_, value) ->
                if (value == null || value is String || value is Number || value is Boolean) value else value.toString()
            },
            exception = throwable?.let { SentryExceptionInfo(it.javaClass.name, it.message, it.stackTraceToString()) },
            contexts = mapOf("device" to deviceContextReader.deviceContext(), "os" to osContext(), "app" to appContext()),
            user = mapOf("androidId" to deviceIdHelper.getAndroidId()),
        )

    /**
     * The name is fixed; version and language come from DeviceInfoHelper as it reads them when the
     * event is built.
     */
    private fun osContext(): Map<String, Any?> =
        mapOf("name" to "Android", "version" to deviceInfoHelper.osVersion, "language" to deviceInfoHelper.language)

    /**
     * The name is the label the package manager resolves for the app; platform is the name of the
     * value platform() gives, and the rest come from the helpers.
     */
    private fun appContext(): Map<String, Any?> = mapOf(
        "name" to context.applicationInfo.loadLabel(context.packageManager).toString(),
        "packageName" to appInfoHelper.packageName,
        "versionName" to appInfoHelper.versionName,
        "versionCode" to appInfoHelper.versionCode,
        "platform" to platform().name,
        "playServicesVersion" to googleServicesHelper.getPlayServicesVersion(),
    )
}

/**
 * Describes the device an event comes from: its make, model, screen and memory.
 */
internal class DeviceContextReader(private val context: Context, private val deviceInfoHelper: DeviceInfoHelper) {
    fun deviceContext(): Map<String, Any?> {
        // Stays at MemoryInfo's field defaults (zero free memory, not low) when the
        // ActivityManager service is not available, since the fill below is skipped then.
        val memory = ActivityManager.MemoryInfo()
        // getMemoryInfo fills memory in place; the ?. skips it when getSystemService returns null.
        context.getSystemService(ActivityManager::class.java)?.getMemoryInfo(memory)
        return mapOf(
            "brand" to deviceInfoHelper.brand,
            "model" to deviceInfoHelper.model,
            "manufacturer" to deviceInfoHelper.manufacturer,
            "screenWidth" to deviceInfoHelper.screenWidth,
            "screenHeight" to deviceInfoHelper.screenHeight,
            "freeMemory" to memory.availMem,
            "lowMemory" to memory.lowMemory,
        )
    }
}
