/*
 * Shared holder of session state for the lifecycle handlers: the activity flow persisted under
 * "user_session_flow", the id provider, the task scheduler and the event relays. flowUpdatedRelay
 * carries true after a resume and false after a pause, and sessionStartRelay carries the id and
 * number at each session start.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.PersistedList
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.utils.common.rx.BehaviorRelay
import ir.tapsell.mediation.session.SessionActivity
import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier

internal class SessionProvider(
    val appLifecycleNotifier: AppLifecycleNotifier,
    val sessionIdProvider: SessionIdProvider,
    val taskScheduler: TaskScheduler,
    internal val config: CoreConfig,
    tapsellStorage: TapsellStorage,
) {
    internal val sessionFlow: PersistedList<SessionActivity> =
        tapsellStorage.createStoredList("user_session_flow", SessionActivity::class.java)
    val flowUpdatedRelay = BehaviorRelay<Boolean>()
    val sessionStartRelay = BehaviorRelay<SessionStart>()
    val flowDurationRelay = BehaviorRelay<Boolean>()
}
