package ir.tapsell.mediation.session

/**
 * A session flow that does not match the lifecycle event; [pairs] go into the error log.
 */
internal class SessionException(message: String, vararg val pairs: Pair<String, Any?>) : Exception(message)
