package ir.tapsell.mediation.session.internal

import android.app.Activity

import ir.tapsell.mediation.core.internal.log.Tlog

/**
 * Runs on a resume event for one activity and hands it to the listener's activity tracker.
 */
internal class ActivityResumedHandler(private val activity: Activity, private val listener: SessionActivityListener) :
    () -> Unit {
    override fun invoke() {
        Tlog.trace(
            LogTags.activityTag, "Activity ${
                activity.javaClass.simpleName
            } was resumed."
        )

        // Must pair with the paused call in ActivityPausedHandler so the tracker's resume and pause
        // stay balanced.
        listener.activityTracker.activityResumed(activity)
    }
}
