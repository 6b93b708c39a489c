/*
 * A periodic worker that injects its fields, fetches this installation's user id, stores it and
 * then opens the lifecycle's user-id gate. The gate opens only after a success, so work waiting on
 * it stays held through failed runs.
 */
package ir.tapsell.mediation.core.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.ConfigRepository
import ir.tapsell.mediation.core.internal.FetchUserIdLambda
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import ir.tapsell.mediation.core.internal.task.PeriodicTaskOptions
import ir.tapsell.mediation.core.utils.common.Time

/**
 * Asks the core API for this installation's user id, keeps it and opens the user-id gate.
 */
class UserIdRequestTask(context: Context, workerParameters: WorkerParameters) :
    CoroutineTapsellTask("UserIdRequestTask", context, workerParameters) {

    lateinit var networkCourier: ConfigRepository

    class PeriodicOptions(private val interval: Time) : PeriodicTaskOptions() {
        override fun taskId() = "tapsell_user_id_fetch_task"
        override fun task() = UserIdRequestTask::class
        override fun repeatInterval() = interval
    }

    override suspend fun perform(): TaskResult {
        val component = TapsellInternals.requireComponent(CoreComponent::class.java)
        component.inject(this)
        // getOrNull drops the error, so a failed request and a null or empty id both end in Retry
        // with a warning that has no cause.
        val userId = FetchUserIdLambda(networkCourier)().getOrNull()
        if (userId.isNullOrEmpty()) {
            Tlog.warn(LogTag.T_INIT, "Fetching the user id failed")
            return TaskResult.Retry
        }
        val userIdProvider = component.userIdProvider()
        // The id is stored before the gate opens, so work woken by userIdAvailable already reads
        // it through UserIdProvider.userId.
        userIdProvider.userIdStorage.userId = userId
        Tlog.debug(LogTag.T_INIT, "User id fetched", "UserId" to userId)
        userIdProvider.coreLifecycle.userIdAvailable()
        return TaskResult.Success
    }
}
