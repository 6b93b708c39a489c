/*
 * Each LogItem is an inner object, so it delivers to the handler list of the logger that built it.
 * A level function builds and sends an item in one call. The info, warn and error properties
 * return an unsent item that the caller fills through the chained setters and sends with log().
 * Without a handler, nothing is written anywhere.
 */
package ir.tapsell.mediation.core.internal.log

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Builds log items and hands each to every registered [LogHandler]. Items are made either with the
 * level functions (one to three tags, a message, an optional throwable and data pairs) or with the
 * [info], [warn] and [error] builders.
 */
open class TapsellLogger {
    /**
     * A copy-on-write list, so a handler can be added while another thread is in log(). Each pass
     * sees the list as it was when the pass began.
     */
    val logHandlers: MutableList<LogHandler> = CopyOnWriteArrayList()

    fun addHandler(handler: LogHandler) {
        logHandlers.add(handler)
    }

    /**
     * Every property stays mutable and each handler gets this same object. A handler that changes
     * the item changes what the handlers after it see.
     */
    inner class LogItem(
        var message: String? = null,
        val tags: MutableSet<String> = mutableSetOf(),
        var level: LogLevel = LogLevel.INFO,
        extras: Map<String, Any?> = emptyMap(),
        var throwable: Throwable? = null,
    ) {
        /**
         * Copied into a new map, so withData never writes into the caller's extras.
         */
        val logData: MutableMap<String, Any?> = extras.toMutableMap()
        /**
         * Null means no separate level was chosen; only useLogCatLevel sets it. This flag and the
         * two below are only stored here, and their effect lies with the handlers that read them.
         */
        var logCatLevel: LogLevel? = null
        var logCatForceDataInclusion = false
        /**
         * Starts true, so every item keeps this mark unless doNotReportToSentry is called.
         */
        var reportToSentry = true

        fun message(message: String) = apply { this.message = message }
        fun withTag(tag: String) = apply { tags.add(tag) }
        fun withTags(vararg tags: String) = apply { this.tags.addAll(tags) }
        fun withData(key: String, value: Any?) = apply { logData[key] = value }
        fun withError(throwable: Throwable?) = apply { this.throwable = throwable }
        fun useLogCatLevel(level: LogLevel) = apply { logCatLevel = level }
        fun forceLogCatLogDataInclusion() = apply { logCatForceDataInclusion = true }
        fun doNotReportToSentry() = apply { reportToSentry = false }

        /**
         * Handlers run in the order they were added. An exception thrown by one handler ends the
         * loop and reaches the caller, so the later handlers get nothing.
         */
        fun log() {
            logHandlers.forEach { it.onLog(this) }
        }
    }

    /**
     * A getter, not a stored item: each read makes a new one. Two separate Tlog.info reads build
     * two separate items, so keep the whole chain in one expression that ends in log().
     */
    val info: LogItem get() = LogItem(level = LogLevel.INFO)
    val warn: LogItem get() = LogItem(level = LogLevel.WARN)
    val error: LogItem get() = LogItem(level = LogLevel.ERROR)

    /**
     * The tags become a set, so trace("A", "A", msg) carries one tag. toMap keeps the last value
     * for a repeated data key, so ("k" to 1, "k" to 2) logs k = 2.
     */
    private fun log(level: LogLevel, tags: Array<out String>, message: String?, throwable: Throwable?, data: Array<out Pair<String, Any?>>) =
        LogItem(message, tags.toMutableSet(), level, data.toMap(), throwable).log()

    fun trace(tag: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.TRACE, arrayOf(tag), message, null, data)
    fun trace(tag1: String, tag2: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.TRACE, arrayOf(tag1, tag2), message, null, data)
    fun trace(tag1: String, tag2: String, tag3: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.TRACE, arrayOf(tag1, tag2, tag3), message, null, data)

    fun debug(tag: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.DEBUG, arrayOf(tag), message, null, data)
    fun debug(tag1: String, tag2: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.DEBUG, arrayOf(tag1, tag2), message, null, data)
    fun debug(tag1: String, tag2: String, tag3: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.DEBUG, arrayOf(tag1, tag2, tag3), message, null, data)

    fun info(tag: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.INFO, arrayOf(tag), message, null, data)
    fun info(tag1: String, tag2: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.INFO, arrayOf(tag1, tag2), message, null, data)
    fun info(tag1: String, tag2: String, tag3: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.INFO, arrayOf(tag1, tag2, tag3), message, null, data)

    fun warn(tag: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.WARN, arrayOf(tag), message, null, data)
    fun warn(tag1: String, tag2: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.WARN, arrayOf(tag1, tag2), message, null, data)
    fun warn(tag1: String, tag2: String, tag3: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.WARN, arrayOf(tag1, tag2, tag3), message, null, data)

    /**
     * The item's message is the throwable's own message, which may be null.
     */
    fun error(tag: String, throwable: Throwable) = log(LogLevel.ERROR, arrayOf(tag), throwable.message, throwable, emptyArray())
    fun error(tag: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, arrayOf(tag), message, null, data)
    fun error(tag: String, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, arrayOf(tag), message, throwable, data)
    fun error(tag1: String, tag2: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, arrayOf(tag1, tag2), message, null, data)
    fun error(tag1: String, tag2: String, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, arrayOf(tag1, tag2), message, throwable, data)
    fun error(tag1: String, tag2: String, tag3: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, arrayOf(tag1, tag2, tag3), message, null, data)
    fun error(tag1: String, tag2: String, tag3: String, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, arrayOf(tag1, tag2, tag3), message, throwable, data)

    fun wtf(tag: String, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = log(LogLevel.WTF, arrayOf(tag), message, throwable, data)
}
