/*
 * Declares what the core module exposes once built: one accessor per shared service, covering
 * context, storage, JSON, remote config, task scheduling, lifecycle, HTTP, and the device, app and
 * user-id helpers. It also declares inject overloads that fill the members of the core
 * initializer, the two core tasks and the init provider.
 */
package ir.tapsell.mediation.core.di

import android.content.Context
import ir.tapsell.mediation.core.CoreInitializer
import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.CoreLifecycle
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.init.InitProvider
import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.network.ServiceGenerator
import ir.tapsell.mediation.core.network.model.DeviceInfoModelProvider
import ir.tapsell.mediation.core.tasks.ConfigFetchTask
import ir.tapsell.mediation.core.tasks.UserIdRequestTask
import ir.tapsell.mediation.core.user.UserIdProvider
import ir.tapsell.mediation.core.utils.ApplicationInfoHelper
import ir.tapsell.mediation.core.utils.DeviceIdHelper
import ir.tapsell.mediation.core.utils.DeviceInfoHelper
import ir.tapsell.mediation.core.utils.GoogleServicesHelper
import okhttp3.OkHttpClient

/**
 * What the core module offers the others; CoreInitializer registers it under "Core".
 */
interface CoreComponent : TapsellModuleComponent {
    fun context(): Context
    fun tapsellStorage(): TapsellStorage
    fun tapsellMoshi(): TapsellMoshi
    /**
     * Returns CoreConfig, the stored remote config with its update flags and intervals.
     */
    fun tapsellConfig(): CoreConfig
    fun taskScheduler(): TaskScheduler
    fun coreLifecycle(): CoreLifecycle
    fun serviceGenerator(): ServiceGenerator
    fun okhttpClient(): OkHttpClient
    fun applicationInfoHelper(): ApplicationInfoHelper
    fun deviceIdHelper(): DeviceIdHelper
    fun deviceInfoHelper(): DeviceInfoHelper
    fun deviceInfoModelProvider(): DeviceInfoModelProvider
    fun googleServicesHelper(): GoogleServicesHelper
    fun userIdProvider(): UserIdProvider
    /**
     * Each inject overload fills the given object's injected members; the object must be passed
     * here before it reads them.
     */
    fun inject(initializer: CoreInitializer)
    fun inject(task: ConfigFetchTask)
    fun inject(task: UserIdRequestTask)
    fun inject(provider: InitProvider)
}
