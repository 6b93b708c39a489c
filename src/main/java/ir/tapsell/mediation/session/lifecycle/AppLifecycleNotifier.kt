/*
 * Each activity call pushes the activity's simple class name into its own PublishRelay, which is
 * exposed to subscribers through onActivityResumed or onActivityPaused.
 */
package ir.tapsell.mediation.session.lifecycle

import android.app.Activity
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.Relay

/**
 * Passes activity resumes and pauses on, by activity name, to its subscribers.
 */
class AppLifecycleNotifier {
    private val resumed = PublishRelay<String>()
    private val paused = PublishRelay<String>()

    fun onActivityResumed(): Relay<String> = resumed

    fun onActivityPaused(): Relay<String> = paused

    /**
     * Simple names drop the package, so same-named activities in different packages look alike.
     */
    fun activityResumed(activity: Activity) = resumed.accept(activity.javaClass.simpleName)

    fun activityPaused(activity: Activity) = paused.accept(activity.javaClass.simpleName)
}
