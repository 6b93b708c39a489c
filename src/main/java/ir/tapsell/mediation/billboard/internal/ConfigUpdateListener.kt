package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.days

/**
 * After each config update the periodic fetch follows the new config: scheduled with its interval
 * when configUpdateEnabled, cancelled otherwise.
 */
internal class ConfigUpdateListener(private val provider: ConfigProvider) : () -> Unit {
    override fun invoke() = with(provider) {
        if (baseConfig.getBoolean("configUpdateEnabled", false)) {
            // With no "configUpdateInterval" stored, the fetch runs once a day.
            scheduler.schedulePeriodicTask(BillboardPeriodicConfigFetchTaskOptions(baseConfig.getTime("configUpdateInterval", days(1L))))
        } else {
            // This is the same id as BillboardPeriodicConfigFetchTaskOptions.taskId(), so this
            // cancels that task.
            scheduler.cancelTask("billboard_config_fetch_task")
        }
    }
}
