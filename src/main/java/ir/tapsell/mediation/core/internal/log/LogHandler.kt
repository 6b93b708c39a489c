package ir.tapsell.mediation.core.internal.log

/**
 * Receives every item logged through [Tlog].
 */
interface LogHandler {
    /**
     * Called synchronously on the logging thread for every item, whatever its level.
     */
    fun onLog(logItem: TapsellLogger.LogItem)
}
