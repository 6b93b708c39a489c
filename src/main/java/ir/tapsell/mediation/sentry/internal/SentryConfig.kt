/*
 * Every setting is a getter reading CoreConfig on each access, falling back to its default when
 * the key is unset.
 */
package ir.tapsell.mediation.sentry.internal

import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.utils.common.days

/**
 * The error-report settings of the remote config.
 */
internal class SentryConfig(private val config: CoreConfig) {
    /** Whether error logs are posted. */
    val logReportEnabled get() = config.getBoolean("sentryLogReportEnabled", true)
    val reportEnabled get() = config.getBoolean("sentryReportEnabled", true)
    val reportInterval get() = config.getTime("sentryReportInterval", days(1))
    val apiBaseUrl get() = config.getString("sentryApiBaseUrl", "https://errors.mediation.example/")

    /**
     * Registers with CoreConfig; SchedulingController uses it to schedule or cancel the report
     * again after each update.
     */
    fun onConfigUpdate(listener: () -> Unit) = config.onConfigUpdate(listener)
}
