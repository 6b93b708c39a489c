/*
 * Exposes the shared core services (storage, config, JSON handling, device and app info, user id,
 * task scheduling, logging and lifecycle) as plain accessor methods on one interface. Feature
 * modules read their dependencies through it instead of building them.
 * AbstractBillboardInitializer.buildComponent receives one as its core argument and stores it for
 * the billboard component.
 */
package ir.tapsell.di

import android.content.Context

import ir.tapsell.AdvertisingInfoProvider
import ir.tapsell.TapsellConfigProvider
import ir.tapsell.UserIdProvider
import ir.tapsell.WorkManagerInitChecker
import ir.tapsell.LogcatLogHandler
import ir.tapsell.internal.CoreLifecycle
import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.TapsellStorage
import ir.tapsell.internal.init.TapsellModuleComponent
import ir.tapsell.internal.task.TaskScheduler
import ir.tapsell.moshi.TapsellMoshi
import ir.tapsell.network.model.DeviceInfoModelProvider
import ir.tapsell.user.UserInfoHolder
import ir.tapsell.utils.ApplicationInfoHelper
import ir.tapsell.utils.DeviceIdHelper
import ir.tapsell.utils.DeviceInfoHelper

/**
 * Extends TapsellModuleComponent, so the same object can be passed wherever a module component is
 * expected.
 */
interface CoreComponent : TapsellModuleComponent {

    fun context(): Context

    fun tapsellStorage(): TapsellStorage

    fun advertisingInfoProvider(): AdvertisingInfoProvider

    fun deviceInfoModelProvider(): DeviceInfoModelProvider

    fun tapsellConfig(): TapsellConfig

    fun tapsellConfigProvider(): TapsellConfigProvider

    fun tapsellMoshi(): TapsellMoshi

    fun deviceInfoHelper(): DeviceInfoHelper

    fun applicationInfoHelper(): ApplicationInfoHelper

    fun deviceIdHelper(): DeviceIdHelper

    fun userInfoHolder(): UserInfoHolder

    fun taskScheduler(): TaskScheduler

    fun workManagerInitChecker(): WorkManagerInitChecker

    fun logcatLogHandler(): LogcatLogHandler

    fun userIdProvider(): UserIdProvider

    fun coreLifecycle(): CoreLifecycle

}
