/*
 * perform first gets its two fields injected from MediatorComponent, then calls
 * getEnabledAdNetworks. The configs reach the repository only when the response is successful and
 * has a body; otherwise it logs the response code and returns Retry. Options make WorkManager wait
 * for a connected network before running it.
 */
package ir.tapsell.mediation.tasks

import android.content.Context
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import ir.tapsell.mediation.LogTag.T_MEDIATOR
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.internal.AdNetworkConfigRepository
import ir.tapsell.mediation.internal.MediatorApiClient

/**
 * Fetches the configs of the app's enabled ad networks from the mediation API into the repository.
 */
class AdNetworksConfigRequestTask(context: Context, workerParameters: WorkerParameters) :
    CoroutineTapsellTask("AdNetworksConfigRequestTask", context, workerParameters) {

    /**
     * Set by the inject call at the start of perform; reading either field before then throws, as
     * lateinit does.
     */
    lateinit var apiClient: MediatorApiClient
    lateinit var adNetworkConfig: AdNetworkConfigRepository

    object Options : OneTimeTaskOptions() {
        override fun taskId() = "ad_networks_config_request_task"
        override fun task() = AdNetworksConfigRequestTask::class
        override fun networkType() = NetworkType.CONNECTED
    }

    override suspend fun perform(): TaskResult {
        TapsellInternals.requireComponent(MediatorComponent::class.java).inject(this)
        val response = apiClient.api.getEnabledAdNetworks()
        val configs = response.body()?.adNetworks
        // A successful code with no adNetworks in the body still counts as a failure, and the
        // repository is left unchanged.
        if (!response.isSuccessful || configs == null) {
            Tlog.warn(T_MEDIATOR, "Fetching the ad-network configs failed", "Code" to response.code())
            return TaskResult.Retry
        }
        Tlog.debug(T_MEDIATOR, "Ad-network configs fetched", "AdNetworks" to configs.map { it.name })
        adNetworkConfig.updateConfigs(configs)
        return TaskResult.Success
    }
}
