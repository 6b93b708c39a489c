/*
 * Registered as app-wide activity callbacks, it acts only on resume and pause, wrapping each in a
 * handler that is handed to cpuExecutor rather than run inside the callback itself; every other
 * callback is empty.
 */
package ir.tapsell.mediation.session.internal

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier

/**
 * Hands every activity resume and pause in the app to [activityTracker], on the CPU executor.
 */
internal class SessionActivityListener(val activityTracker: AppLifecycleNotifier) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) = cpuExecutor(ActivityResumedHandler(activity, this))

    override fun onActivityPaused(activity: Activity) = cpuExecutor(ActivityPausedHandler(activity, this))

    /**
     * Only resume and pause are forwarded; the lifecycle callbacks from here to the end are left
     * empty.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
