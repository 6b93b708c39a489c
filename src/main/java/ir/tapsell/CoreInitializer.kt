package ir.tapsell

import android.content.Context

import ir.tapsell.di.CoreComponent
import ir.tapsell.gdpr.PrivacySettingsProvider
import ir.tapsell.internal.TapsellInternals
import ir.tapsell.internal.cpuExecutor
import ir.tapsell.internal.init.TapsellComponentInitializer
import ir.tapsell.internal.log.Tlog
import ir.tapsell.tasks.ConfigFetchTask
import ir.tapsell.tasks.UserIdRequestTask

class CoreInitializer() : TapsellComponentInitializer() {

    internal lateinit var coreComponent: CoreComponentImpl

    /**
     * Runs before postInitialize. The module holder is filled before the component is built, so
     * the component can read the context from it.
     */
    override fun preInitialize(context: Context) {
        CoreModuleHolder.coreModule = CoreModule(context)

        coreComponent = CoreComponentImpl()
        CoreBootstrap.setUp()
        // Registering under "Core" makes the component visible to other initializers, such as the
        // billboard one that receives it in buildComponent.
        TapsellInternals.registerComponent(
            "Core",
            CoreComponent::class.java,
            coreComponent
        )
    }

    /**
     * Relies on preInitialize having run first; coreComponent is lateinit and throws if it was
     * never set.
     */
    override fun postInitialize(context: Context) {
        Tlog.addHandler(coreComponent.logcatLogHandler())

        val workManagerInitChecker = coreComponent.workManagerInitChecker()
        // The check runs later on the CPU executor after WorkManagerInitChecker.initCheckDelay, so
        // startup does not wait for it.
        cpuExecutor(WorkManagerInitChecker.initCheckDelay) { workManagerInitChecker.checkInitialization() }

        coreComponent.advertisingInfoProvider().fetchAdvertisingInfo()

        // A null installer package becomes an empty string before it is registered.
        PrivacySettingsProvider.registerInstallationSource(
            coreComponent.applicationInfoHelper().getInstallerPackageName().orEmpty()
        )

        coreComponent.userIdProvider().run {
            // A stored user id is reported right away, otherwise one is requested
            userInfoHolder.userId?.let { coreLifecycle.userIdAvailable() }
                ?: taskScheduler.scheduleTask(UserIdRequestTask.Options)
            // The same enable-or-cancel choice runs now and again on each config update, so
            // toggling userIdUpdateEnabled remotely starts or stops the periodic fetch. The
            // cancelled name must match the periodic task's name.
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

        coreComponent.tapsellConfigProvider().run {
            if (tapsellConfig.configUpdateEnabled) {
                taskScheduler.schedulePeriodicTask(
                    ConfigFetchTask.PeriodicOptions(tapsellConfig.configUpdateInterval)
                )
            } else {
                taskScheduler.cancelTask("tapsell_config_fetch_task")
            }
            // A fetch is queued once a user id is available, in addition to the unconditional
            // fetch scheduled at the end of this block.
            coreLifecycle.waitForUserIdAvailability {
                taskScheduler.scheduleTask(ConfigFetchTask.Options)
            }
            // Like the user id block, this re-evaluates configUpdateEnabled and
            // configUpdateInterval whenever the config changes.
            tapsellConfig.onConfigUpdate {
                if (tapsellConfig.configUpdateEnabled) {
                    taskScheduler.schedulePeriodicTask(
                        ConfigFetchTask.PeriodicOptions(tapsellConfig.configUpdateInterval)
                    )
                } else {
                    taskScheduler.cancelTask("tapsell_config_fetch_task")
                }
            }
            taskScheduler.scheduleTask(ConfigFetchTask.Options)
        }
    }

}
