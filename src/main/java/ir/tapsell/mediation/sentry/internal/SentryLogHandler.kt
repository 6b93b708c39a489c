package ir.tapsell.mediation.sentry.internal

import androidx.work.Data
import ir.tapsell.mediation.core.internal.log.LogHandler
import ir.tapsell.mediation.core.internal.log.LogLevel
import ir.tapsell.mediation.core.internal.log.TapsellLogger
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.utils.common.IdGenerator

/**
 * The log tag of the error reporting itself.
 */
internal const val T_SENTRY = "Sentry"

/**
 * An error log kept until it is posted.
 */
internal data class StoredLog(
    val message: String,
    val level: LogLevel,
    val data: Map<String, Any?>,
    val throwable: Throwable?,
)

/**
 * Stores every error log (ERROR and above, unless it is marked not to be reported) and schedules
 * its post, each under a work name of its own. Logs tagged by the error reporting itself are left
 * out, so a failing post cannot feed itself.
 */
internal class SentryLogHandler(
    private val logStorage: LogStorage,
    private val taskScheduler: TaskScheduler,
    private val config: SentryConfig,
) : LogHandler {
    override fun onLog(logItem: TapsellLogger.LogItem) {
        if (logItem.level < LogLevel.ERROR || !logItem.reportToSentry || T_SENTRY in logItem.tags) return
        // Checked on each log, so a config update takes effect at once.
        if (!config.logReportEnabled) return
        // A fresh id per log gives every post task its own work name, so no post replaces another.
        val logId = IdGenerator.generateId()
        // Stored before the post is scheduled, so the task finds the log under its id.
        logStorage.logs[logId] = StoredLog(
            logItem.message ?: logItem.throwable.toString(),
            logItem.level,
            logItem.logData.toMap(),
            logItem.throwable,
        )
        val options = SentryLogPosterTaskOptions.INSTANCE
        taskScheduler.scheduleTask(
            options,
            taskId = "${options.taskId()}_$logId",
            taskData = Data.Builder().putString("log-id", logId).build(),
        )
    }
}
