package ir.tapsell.mediation.core.internal

/**
 * The SDK's own failure.
 */
open class TapsellException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
