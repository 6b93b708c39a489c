package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.CoreLifecycle
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.user.UserIdProvider

/**
 * What the billboard config fetch needs: the scheduler, the serve API, the config, and the core's
 * user-id availability.
 */
internal class ConfigProvider(
    val scheduler: TaskScheduler,
    val apiClient: BillboardApiClient,
    val baseConfig: BillboardConfig,
    val userIdAvailability: CoreLifecycle,
    userIdProvider: UserIdProvider,
)
