package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.user.UserIdProvider

/**
 * What the core config fetch needs: the scheduler, the config, the lifecycle and the user id.
 */
class ConfigProvider(
    val taskScheduler: TaskScheduler,
    val tapsellConfig: CoreConfig,
    val coreLifecycle: CoreLifecycle,
    val userIdProvider: UserIdProvider,
)
