/*
 * A periodic worker that injects its fields from the core component, fetches the remote config and
 * writes it into the core config. The lifecycle's config-fetch step is marked complete after a
 * success, and also after a failure on the final attempt.
 */
package ir.tapsell.mediation.core.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.ConfigProvider
import ir.tapsell.mediation.core.internal.ConfigRepository
import ir.tapsell.mediation.core.internal.FetchConfigLambda
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import ir.tapsell.mediation.core.internal.task.PeriodicTaskOptions
import ir.tapsell.mediation.core.utils.common.Time

/**
 * Fetches the remote config from the core API and merges it into the core config, which calls its
 * update listeners.
 */
class ConfigFetchTask(context: Context, workerParameters: WorkerParameters) :
    CoroutineTapsellTask("ConfigFetchTask", context, workerParameters) {

    /**
     * Both fields are set by inject at the start of perform; reading them earlier throws.
     */
    lateinit var networkCourier: ConfigRepository
    lateinit var configProvider: ConfigProvider

    class PeriodicOptions(private val interval: Time) : PeriodicTaskOptions() {
        override fun taskId() = "tapsell_config_fetch_task"
        override fun task() = ConfigFetchTask::class
        override fun repeatInterval() = interval
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun perform(): TaskResult {
        TapsellInternals.requireComponent(CoreComponent::class.java).inject(this)
        // The block returns from perform itself, so a failed fetch ends the run with Retry.
        val config = FetchConfigLambda(networkCourier)().getOrElse {
            Tlog.warn(LogTag.T_INIT, "Fetching the config failed", "Error" to it.message)
            // On earlier attempts the step stays open, so it completes only after a success or the
            // last failed try.
            if (isFinalAttempt()) configProvider.coreLifecycle.configFetchResultCompleted()
            return TaskResult.Retry
        }
        Tlog.debug(LogTag.T_INIT, "Config fetched", "Keys" to config.keys)
        // The config is updated before the step is marked complete, so work waiting on that step
        // sees the new values.
        configProvider.tapsellConfig.updateConfig(config as Map<String, Any>)
        configProvider.coreLifecycle.configFetchResultCompleted()
        return TaskResult.Success
    }
}
