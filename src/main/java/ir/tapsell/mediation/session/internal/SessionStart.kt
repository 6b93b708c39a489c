/*
 * Event value holding a session's id and number when it starts.
 */
package ir.tapsell.mediation.session.internal

internal data class SessionStart(val sessionId: String, val sessionNum: Int)
