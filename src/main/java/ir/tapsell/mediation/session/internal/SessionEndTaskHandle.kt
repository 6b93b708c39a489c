package ir.tapsell.mediation.session.internal

/**
 * The unique name the session-end check is scheduled and cancelled under.
 */
internal object SessionEndTaskHandle {
    /**
     * The task's options use this name. A check queued under any other name would not be replaced.
     */
    const val task = "tapsell_session_end_detector_task"
}
