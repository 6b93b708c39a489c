package ir.tapsell.mediation.core.internal

import android.util.Log
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.getLogcatLogDataEnabled
import ir.tapsell.mediation.core.getLogcatLogLevel
import ir.tapsell.mediation.core.internal.log.LogHandler
import ir.tapsell.mediation.core.internal.log.LogLevel
import ir.tapsell.mediation.core.internal.log.TapsellLogger

/**
 * A [LogHandler] implementation that forwards logs to the Android Logcat.
 *
 * This class is responsible for filtering and formatting log messages based on
 * the current configuration and whether the SDK runs in a development environment.
 *
 * @param config The core configuration object containing logging settings.
 */
class TapsellLogHandler(private val config: CoreConfig) : LogHandler {
    /**
     * Filters by level, builds a tag and message, then writes to Logcat with the level chosen for
     * Logcat rather than the item's own level when one is set.
     */
    override fun onLog(logItem: TapsellLogger.LogItem) {
        // In development mode, all logs (TRACE level and above) are displayed.
        // Otherwise, only logs at or above the configured log level are displayed.
        val configLogLevel = if (development()) LogLevel.TRACE else config.getLogcatLogLevel()
        // A per-item Logcat level overrides the item's level for both the filter and the choice of
        // Log method below.
        val logCatLevel = logItem.logCatLevel ?: logItem.level
        // Proceed only if the log's level is sufficiently severe to be logged.
        if (configLogLevel <= logCatLevel) {
            // Outside development mode, the item's tags are only shown when log data is enabled.
            val isDev = development()
            // The base tag is always the SDK tag, followed by the item's tags if applicable.
            val logTag = if (isDev || config.getLogcatLogDataEnabled()) {
                // Only the joined tags are cut to 23 characters; the SDK tag and the space are
                // added on top, so the full tag can be longer.
                LogTag.T_TAPSELL + " " + logItem.tags.joinToString(" , ").take(23)
            } else {
                LogTag.T_TAPSELL
            }

            // Nullable so the WTF branch can tell a missing message apart; appending data to a
            // null message yields the text "null" followed by the data.
            var logMessage: String? = logItem.message

            // Include log data in the message if appropriate for the environment.
            if (development() || config.getLogcatLogDataEnabled() || logItem.logCatForceDataInclusion) {
                // Forced inclusion lets an item show its data even when data logging is off
                // outside development.
                logMessage += "  ${logItem.logData}"
            }

            val throwable = logItem.throwable


            // Log the final message and throwable (if any) to Logcat.
            if (throwable == null) {
                // Levels without a case here are dropped silently even after passing the filter.
                when (logItem.logCatLevel ?: logItem.level) {
                    LogLevel.TRACE -> Log.v(logTag, logMessage ?: "")
                    LogLevel.DEBUG -> Log.d(logTag, logMessage ?: "")
                    LogLevel.INFO -> Log.i(logTag, logMessage ?: "")
                    LogLevel.WARN -> Log.w(logTag, logMessage ?: "")
                    LogLevel.ERROR -> Log.e(logTag, logMessage ?: "")
                    LogLevel.WTF -> Log.wtf(logTag, logMessage ?: "")
                    else -> {}
                }
            } else {
                when (logItem.logCatLevel ?: logItem.level) {
                    LogLevel.TRACE -> Log.v(logTag, logMessage, throwable)
                    LogLevel.DEBUG -> Log.d(logTag, logMessage, throwable)
                    LogLevel.INFO -> Log.i(logTag, logMessage, throwable)
                    LogLevel.WARN -> Log.w(logTag, logMessage, throwable)
                    LogLevel.ERROR -> Log.e(logTag, logMessage, throwable)
                    LogLevel.WTF -> {
                        // A null message with a throwable uses the overload that takes only the
                        // throwable.
                        if (logMessage == null) Log.wtf(logTag, throwable)
                        else Log.wtf(logTag, logMessage, throwable)
                    }
                    else -> {}
                }
            }
        }
    }
}
