/*
 * Describes a finished session: its id, number, visited activities in order, and duration.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.session.SessionActivity

internal data class SessionStop(
    val sessionId: String,
    val sessionNum: Int,
    val activityFlow: ArrayList<SessionActivity>,
    val duration: Long
)
