/*
 * Callable that, when invoked, logs the paused activity's simple class name and then reports that
 * activity as paused to the listener's activity tracker.
 */
package ir.tapsell.mediation.session.internal

import android.app.Activity

import ir.tapsell.mediation.core.internal.log.Tlog

internal class ActivityPausedHandler(private val activity: Activity, private val listener: SessionActivityListener) :
    () -> Unit {
    override fun invoke() {
        Tlog.trace(
            LogTags.activityTag, "Activity ${
                activity.javaClass.simpleName
            } was paused."
        )

        listener.activityTracker.activityPaused(activity)

    }
}
