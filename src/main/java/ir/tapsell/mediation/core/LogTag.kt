package ir.tapsell.mediation.core

/**
 * Log tags of the core module; plain constants, so they serve logcat calls directly.
 */
object LogTag {
    /**
     * These are the core module's tags; the billboard module keeps its own LogTag object.
     */
    const val T_TAPSELL = "Tapsell"
    const val T_INIT = "Init"
    const val T_TASK = "Task"
    const val T_UTILS = "Utils"
}
