package ir.tapsell.mediation

/**
 * Log tags of the mediator module.
 */
object LogTag {
    /**
     * Each tag marks which part of the mediator a log line came from.
     */
    const val T_MEDIATOR = "Mediator"
    const val T_ADAPTER = "Adapter"
    const val T_SHOW = "Show"
}
