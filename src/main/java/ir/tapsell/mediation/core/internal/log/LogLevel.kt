package ir.tapsell.mediation.core.internal.log

/**
 * Log severities, from the least to the most severe; handlers compare them to filter.
 */
enum class LogLevel {
    /**
     * Declaration order sets severity, so a new level must be placed by severity.
     */
    TRACE, DEBUG, INFO, WARN, ERROR, WTF
}
