/*
 * Wires session tracking to activity lifecycle events when invoked. The resume and pause streams
 * keep AppState.isResumed in step and update the persisted sessionFlow. A resume appends an
 * activity or refreshes the last one's resume time, and a pause adds the elapsed time to the last
 * activity's duration. Each handler then pushes true or false into flowUpdatedRelay: false
 * schedules a session-end check and true cancels the pending end task. Finally the sentry data
 * provider is registered.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.IdGenerator
import ir.tapsell.mediation.core.utils.common.now
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.session.SessionActivity
import ir.tapsell.mediation.session.SessionException
import ir.tapsell.mediation.session.SessionInitializer

/**
 * Takes all its state from the SessionInitializer, and each invoke call adds another full set of
 * subscriptions.
 */
internal class SessionInitializerAction(private val initializer: SessionInitializer) : () -> Unit {
    override fun invoke() {
        val appState = initializer.appState
        appState.appLifecycleNotifier.onActivityResumed().justDo {
            appState.isResumed = true
        }
        appState.appLifecycleNotifier.onActivityPaused().justDo {
            appState.isResumed = false
        }

        val sessionProvider = initializer.sessionProvider
        // A pause (false) schedules the session-end check through SessionEndCheckScheduler.
        sessionProvider.flowUpdatedRelay.filter { !it }.justDo {
            SessionEndCheckScheduler(sessionProvider).invoke(it)
        }
        // A resume (true) cancels the end task that an earlier pause may have scheduled.
        sessionProvider.flowUpdatedRelay.filter(BooleanTrueFilter).justDo {
            sessionProvider.taskScheduler.cancelTask(SessionEndTaskHandle.task)
        }
        // An empty sessionFlow means no session is in progress. Both the success and error
        // branches end with accept(true), so the end task is cancelled even when the update fails.
        sessionProvider.appLifecycleNotifier.onActivityResumed().subscribe(
            onNext = { activity: String ->
                if (sessionProvider.sessionFlow.isEmpty()) {
                    // Start time and last resume time are both now, and duration starts at 0; it
                    // grows only on pause.
                    val newActivity = SessionActivity(activity, now(), now(), 0)
                    sessionProvider.sessionFlow.add(newActivity)
                    Tlog.trace(
                        LogTags.sessionTag,
                        "Added a new activity to session",
                        "Session" to sessionProvider.sessionFlow
                    )
                    // Only the first resume while isNewSession is set gets a fresh id and bumps
                    // the counter, so a stored -1 becomes 0 for the first session. Later
                    // empty-flow resumes keep the current id and number.
                    if (sessionProvider.sessionIdProvider.isNewSession) {
                        sessionProvider.sessionIdProvider.sessionId = IdGenerator.generateId()
                        sessionProvider.sessionIdProvider.sessionNumber = sessionProvider.sessionIdProvider.sessionNumber + 1
                        sessionProvider.sessionIdProvider.isNewSession = false
                    }
                    // SessionStart is emitted on every empty-flow resume, even when the id was not
                    // regenerated.
                    sessionProvider.sessionStartRelay.accept(
                        SessionStart(
                            sessionProvider.sessionIdProvider.sessionId,
                            sessionProvider.sessionIdProvider.sessionNumber
                        )
                    )
                } else if (sessionProvider.sessionFlow.last().name != activity) {
                    // The resumed activity is compared only with the last entry, so returning to
                    // an earlier activity appends a second entry for it.
                    val newActivity = SessionActivity(activity, now(), now(), 0)
                    sessionProvider.sessionFlow.add(newActivity)
                    Tlog.trace(
                        LogTags.sessionTag,
                        "Added a new activity to session",
                        "Session" to sessionProvider.sessionFlow
                    )
                } else if (sessionProvider.sessionFlow.last().name == activity) {
                    // When the same activity is resumed again, only its last resume time moves;
                    // the entry is mutated in place, so save() follows to persist it.
                    sessionProvider.sessionFlow.last().lastResumeTime = now()
                    sessionProvider.sessionFlow.save()
                }
                Tlog.trace(
                    LogTags.sessionTag,
                    "SessionFlow was updated due to activity resume",
                    "Session Id" to sessionProvider.sessionIdProvider.sessionId,
                    "Session Num" to sessionProvider.sessionIdProvider.sessionNumber,
                    "Last Activity" to sessionProvider.sessionFlow.last()
                )
                sessionProvider.flowUpdatedRelay.accept(true)
            },
            onError = { e: Throwable ->
                val logs =
                    arrayOf<Pair<String, Any?>>("Session Id" to sessionProvider.sessionIdProvider.sessionId, "Session Num" to sessionProvider.sessionIdProvider.sessionNumber)
                Tlog.error(
                    LogTags.sessionTag,
                    "Error trying to update session flow on activity resume",
                    e,
                    *logs
                )

                sessionProvider.flowUpdatedRelay.accept(true)
            }
        )
        // A pause must match the last entry in sessionFlow; an empty flow or a different name
        // throws SessionException, whose pairs the onError handler adds to the log. If the
        // activity was resumed at 10:00:00 and paused at 10:00:30, 30000 ms is added to its
        // duration.
        sessionProvider.appLifecycleNotifier.onActivityPaused().subscribe(
            onNext = { activity: String ->
                if (sessionProvider.sessionFlow.isEmpty()) {
                    throw SessionException("SessionFlow is empty", "Activity Name" to activity)
                } else if (activity != sessionProvider.sessionFlow.last().name) {
                    throw SessionException(
                        "Wrong value as last seen activity in sessionFlow",
                        "Expected" to activity,
                        "Actual" to sessionProvider.sessionFlow.last().name
                    )
                }
                // Adds the time spent since the last resume to the activity's duration
                sessionProvider.sessionFlow.last().duration += now().minus(sessionProvider.sessionFlow.last().lastResumeTime).toMillis()
                sessionProvider.sessionFlow.save()
                Tlog.trace(
                    LogTags.sessionTag,
                    "Activity duration was updated in the sessionFlow",
                    "Session Id" to sessionProvider.sessionIdProvider.sessionId,
                    "Session Num" to sessionProvider.sessionIdProvider.sessionNumber,
                    "Activity" to sessionProvider.sessionFlow.last().name,
                    "Duration" to sessionProvider.sessionFlow.last().duration
                )
                sessionProvider.flowUpdatedRelay.accept(false)
            },
            onError = { e: Throwable ->
                val logs = mutableListOf<Pair<String, Any?>>(
                    "Session Id" to sessionProvider.sessionIdProvider.sessionId,
                    "Session Num" to sessionProvider.sessionIdProvider.sessionNumber
                )
                val exception = e as? SessionException
                exception?.pairs?.filterNotNull()?.let { logs.addAll(it) }
                Tlog.error(
                    LogTags.sessionTag,
                    "Error trying to update activity duration in sessionFlow",
                    e,
                    *logs.toTypedArray()
                )

                sessionProvider.flowUpdatedRelay.accept(false)
            }
        )
        // Registers the provider so Sentry can read the session count from it.
        val sentryDataProvider = initializer.sentryDataProvider
        sentryDataProvider.sentry.registerDataProvider(sentryDataProvider)
    }
}
