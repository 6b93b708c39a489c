package ir.tapsell.mediation.session.internal

import android.app.Activity

import ir.tapsell.mediation.core.internal.log.Tlog

/**
 * Runs on a pause event for one activity and hands it to the listener's activity tracker.
 */
internal class ActivityPausedHandler(private val activity: Activity, listener: SessionActivityListener) :
    () -> Unit {
    private val owner = listener
    override fun invoke() {
        Tlog.trace(
            LogTags.activityTag, "Activity ${
                activity.javaClass.simpleName
            } was paused."
        )

        // The activity is passed on as given, so the tracker sees the same instance that was
        // resumed.
        owner.activityTracker.activityPaused(activity)

    }
}
