package ir.tapsell.mediation.session.tasks

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions
import ir.tapsell.mediation.core.internal.task.TaskResult
import ir.tapsell.mediation.core.utils.common.seconds
import ir.tapsell.mediation.session.di.SessionComponent
import ir.tapsell.mediation.session.internal.AppState
import ir.tapsell.mediation.session.internal.LogTags
import ir.tapsell.mediation.session.internal.SessionEndTaskHandle
import ir.tapsell.mediation.session.internal.SessionProvider
import ir.tapsell.mediation.session.internal.SessionStop

/**
 * Runs a while after a pause: if the app is still paused, the session ends, its flow is cleared
 * and the next resume starts a new session.
 */
internal class SessionEndDetectorTask(context: Context, workerParameters: WorkerParameters) :
    BasicTapsellTask("SessionEndDetectorTask", context, workerParameters) {

    lateinit var sessionProvider: SessionProvider
    lateinit var appState: AppState

    object Options : OneTimeTaskOptions() {
        override fun taskId() = SessionEndTaskHandle.task
        override fun task() = SessionEndDetectorTask::class
        /**
         * A new pause drops a check that is still pending, so the delay always counts from the
         * latest pause.
         */
        override fun existingWorkPolicy() = ExistingWorkPolicy.REPLACE
    }

    override fun perform(result: TaskResult) {
        // WorkManager builds the task itself, so its lateinit fields are unset until this
        // injection runs.
        TapsellInternals.requireComponent(SessionComponent::class.java).inject(this)
        // A resume during the delay leaves the session running.
        if (!appState.isResumed) {
            val ids = sessionProvider.sessionIdProvider
            // The flow is copied before the clear, so the stop keeps its activities and their
            // summed duration, e.g. 1200 + 800 = 2000 ms.
            val flow = ArrayList(sessionProvider.sessionFlow)
            val stop = SessionStop(ids.sessionId, ids.sessionNumber, flow, flow.sumOf { it.duration })
            sessionProvider.sessionFlow.clear()
            ids.isNewSession = true
            Tlog.debug(LogTags.sessionTag, "Session ended", "Session" to stop)
        }
        // The task succeeds either way, because an app that is still resumed needs no retry.
        result.success()
    }

    companion object {
        /** How long the app stays paused before its session ends, unless the config sets "sessionEndDelay". */
        val delay = seconds(30)
    }
}
