package ir.tapsell.mediation.billboard.internal

/**
 * A scheduled draw that runs on the main thread.
 */
internal enum class ThreadMode : EventSink { MAIN }
