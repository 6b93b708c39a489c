/*
 * Work task run in a coroutine: it takes the billboard config provider from the registered
 * billboard component, fetches through that provider's API client, and hands the fetched map to
 * the provider's base config. A failed fetch is logged with its message and returns Retry, leaving
 * the config as it was.
 */
package ir.tapsell.mediation.billboard.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.billboard.di.BillboardComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask

/**
 * Fetches the billboard config from the serve API and merges it into the billboard config, which
 * calls its update listeners.
 */
class BillboardConfigFetchTask(context: Context, workerParameters: WorkerParameters) :
    CoroutineTapsellTask("BillboardConfigFetchTask", context, workerParameters) {

    @Suppress("UNCHECKED_CAST")
    override suspend fun perform(): TaskResult {
        val configProvider = TapsellInternals.requireComponent(BillboardComponent::class.java).configProvider()
        // getOrElse returns from perform here, so no config update happens after a failed fetch.
        val config = configProvider.apiClient.fetchConfig().getOrElse {
            Tlog.warn(LogTag.T_BILLBOARD, "Fetching the billboard config failed", "Error" to it.message)
            return TaskResult.Retry
        }
        Tlog.debug(LogTag.T_BILLBOARD, "Billboard config fetched", "Keys" to config?.keys)
        configProvider.baseConfig.updateConfig(config as Map<String, Any>)
        return TaskResult.Success
    }
}
