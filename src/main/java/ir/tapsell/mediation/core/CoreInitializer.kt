/*
 * Starts the mediation core: builds its component, injects this initializer's fields from it and
 * registers it for other initializers. It then adds a log handler, signals WorkManager readiness
 * on the main thread, and sets up user id and config fetching. Both user id and config refresh
 * follow the current config flags and are re-applied on each config update, so turning a flag off
 * cancels the matching periodic task by name.
 */
package ir.tapsell.mediation.core

import android.content.Context

import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.ConfigFetchTaskOptions
import ir.tapsell.mediation.core.internal.ConfigProvider
import ir.tapsell.mediation.core.internal.ConsentStorage
import ir.tapsell.mediation.core.internal.CoreComponentImpl
import ir.tapsell.mediation.core.internal.CoreConfigHolder
import ir.tapsell.mediation.core.internal.InitializerHelper
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.TapsellLogHandler
import ir.tapsell.mediation.core.internal.UserIdFetchTaskOptions
import ir.tapsell.mediation.core.internal.init.TapsellComponentInitializer
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.core.tasks.ConfigFetchTask
import ir.tapsell.mediation.core.tasks.UserIdRequestTask
import ir.tapsell.mediation.core.user.UserIdProvider
import ir.tapsell.mediation.core.utils.ApplicationInfoHelper
import ir.tapsell.mediation.core.utils.GoogleServicesHelper

class CoreInitializer() : TapsellComponentInitializer() {

    /**
     * All fields are lateinit and filled by coreComponent.inject; reading one before that call
     * throws.
     */
    internal lateinit var initializerHelper: InitializerHelper
    lateinit var configHolder: CoreConfigHolder
    lateinit var consentStorage: ConsentStorage
    lateinit var googleServicesHelper: GoogleServicesHelper
    lateinit var applicationInfoHelper: ApplicationInfoHelper
    lateinit var userIdProvider: UserIdProvider
    lateinit var configProvider: ConfigProvider

    /**
     * Builds the core component and registers it under "Core", making it visible to the other
     * initializers; an absent or malformed app key in the manifest stops here.
     */
    override fun initialize(context: Context) {
        val coreComponent = CoreComponentImpl(context)
        coreComponent.inject(this)
        // Must follow inject, since the helper itself is one of the injected fields.
        initializerHelper.setUp()
        TapsellInternals.registerComponent(
            TapsellInternals.CORE,
            CoreComponent::class.java,
            coreComponent
        )

        Tlog.addHandler(TapsellLogHandler(configHolder.config))

        // WorkManager starts from its own content provider; the main looper runs this once every
        // provider of the app has been created.
        uiExecutor { coreComponent.coreLifecycle().workManagerInitialized() }

        userIdProvider.run {
            // A stored user id is reported right away, otherwise one is requested
            userIdStorage.userId?.let { coreLifecycle.userIdAvailable() }
                ?: taskScheduler.scheduleTask(UserIdFetchTaskOptions.instance)
            // The same enable-or-cancel rule runs now and again in onConfigUpdate, so a refreshed
            // interval or flag takes effect without restart.
            if (tapsellConfig.userIdUpdateEnabled) {
                taskScheduler.schedulePeriodicTask(
                    UserIdRequestTask.PeriodicOptions(tapsellConfig.userIdUpdateInterval)
                )
            } else {
                taskScheduler.cancelTask("tapsell_user_id_fetch_task")
            }
            tapsellConfig.onConfigUpdate {
                if (tapsellConfig.userIdUpdateEnabled) {
                    taskScheduler.schedulePeriodicTask(
                        UserIdRequestTask.PeriodicOptions(tapsellConfig.userIdUpdateInterval)
                    )
                } else {
                    taskScheduler.cancelTask("tapsell_user_id_fetch_task")
                }
            }
        }

        configProvider.run {
            if (tapsellConfig.configUpdateEnabled) {
                taskScheduler.schedulePeriodicTask(
                    ConfigFetchTask.PeriodicOptions(tapsellConfig.configUpdateInterval)
                )
            } else {
                taskScheduler.cancelTask("tapsell_config_fetch_task")
            }
            // A config fetch is queued once the user id is known, whether it was stored or
            // fetched.
            coreLifecycle.waitForUserIdAvailability {
                taskScheduler.scheduleTask(ConfigFetchTaskOptions.instance)
            }
            tapsellConfig.onConfigUpdate {
                if (tapsellConfig.configUpdateEnabled) {
                    taskScheduler.schedulePeriodicTask(
                        ConfigFetchTask.PeriodicOptions(tapsellConfig.configUpdateInterval)
                    )
                } else {
                    taskScheduler.cancelTask("tapsell_config_fetch_task")
                }
            }
            // Another fetch is queued right away as well, so config is requested before the user
            // id may be available.
            taskScheduler.scheduleTask(ConfigFetchTaskOptions.instance)
        }
    }

}
