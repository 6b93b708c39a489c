package ir.tapsell.mediation.core

import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.log.LogLevel

/**
 * The lowest level shown in logcat, from the config key "logcatLogLevel" (a [LogLevel] name).
 */
fun CoreConfig.getLogcatLogLevel(): LogLevel {
    val name = getString("logcatLogLevel", "")
    // An absent or unknown name falls back to INFO; the match is case-sensitive.
    return LogLevel.values().firstOrNull { it.name == name } ?: LogLevel.INFO
}

fun CoreConfig.getLogcatLogDataEnabled(): Boolean = getBoolean("logcatLogDataEnabled", false)
