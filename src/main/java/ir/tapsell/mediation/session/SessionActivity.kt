package ir.tapsell.mediation.session

import ir.tapsell.mediation.core.utils.common.Time

/**
 * One activity in a session's flow: when it was first and last resumed, and how long it was shown
 * in all, in milliseconds.
 */
internal data class SessionActivity(
    val name: String,
    val startTime: Time,
    var lastResumeTime: Time,
    var duration: Long,
)
