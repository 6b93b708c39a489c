package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.session.tasks.SessionEndDetectorTask

/**
 * On a pause, schedules the session-end check to run once the app has stayed paused for the
 * config's "sessionEndDelay" ([SessionEndDetectorTask.delay] by default), replacing one still
 * pending.
 */
internal class SessionEndCheckScheduler(private val sessionProvider: SessionProvider) : (Boolean) -> Unit {
    /**
     * The resumed flag is never read, so every call schedules. REPLACE in the task's options
     * restarts the delay of a check still pending.
     */
    override fun invoke(resumed: Boolean) {
        sessionProvider.taskScheduler.scheduleTask(
            SessionEndDetectorTask.Options,
            initialDelay = sessionProvider.config.getTime("sessionEndDelay", SessionEndDetectorTask.delay)
        )
    }
}
