/*
 * Declares the getters through which mediation code reaches its shared collaborators: the core and
 * mediator lifecycles, the couriers for ad requests, shows and user consent, ad state, waterfalls,
 * adapters, ad network config, proxies, reports, storage, task scheduling, and helpers for device,
 * app and user info. It also exposes the clock, JSON handling and error reporting with its data
 * provider. Because it extends TapsellModuleComponent, any implementation also serves as a module
 * component.
 */
package ir.tapsell.mediation.di

import android.content.Context

import ir.tapsell.clock.TapsellClock
import ir.tapsell.internal.CoreLifecycle
import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.TapsellStorage
import ir.tapsell.internal.init.TapsellModuleComponent
import ir.tapsell.internal.task.TaskScheduler
import ir.tapsell.mediation.AdNetworkConfigProvider
import ir.tapsell.mediation.AdStateHolder
import ir.tapsell.mediation.AdapterProvider
import ir.tapsell.mediation.AppManifest
import ir.tapsell.mediation.InitializationNotifier
import ir.tapsell.mediation.MediatorLifecycle
import ir.tapsell.mediation.ProxyManager
import ir.tapsell.mediation.RequestCourier
import ir.tapsell.mediation.SentryDataProvider
import ir.tapsell.mediation.ShowCourier
import ir.tapsell.mediation.UserConsentCourier
import ir.tapsell.mediation.WaterfallProvider
import ir.tapsell.mediation.adnetwork.adapter.MediationInfoAdapter
import ir.tapsell.mediation.report.ReportManager
import ir.tapsell.moshi.TapsellMoshi
import ir.tapsell.sentry.Sentry
import ir.tapsell.user.UserInfoHolder
import ir.tapsell.utils.ApplicationInfoHelper
import ir.tapsell.utils.DeviceIdHelper
import ir.tapsell.utils.DeviceInfoHelper

/**
 * Each getter returns a collaborator; whether a call gives a shared or a fresh instance is up to
 * the implementing class.
 */
interface CommonMediatorComponent : TapsellModuleComponent {
    fun coreLifecycle(): CoreLifecycle
    fun context(): Context
    fun mediatorLifecycle(): MediatorLifecycle
    fun adStateHolder(): AdStateHolder
    fun requestCourier(): RequestCourier
    fun showCourier(): ShowCourier
    fun tapsellConfig(): TapsellConfig
    fun reportManager(): ReportManager
    fun waterfallProvider(): WaterfallProvider
    fun taskScheduler(): TaskScheduler
    fun userInfoHolder(): UserInfoHolder
    fun proxyManager(): ProxyManager
    fun adapterProvider(): AdapterProvider
    fun adNetworkConfigProvider(): AdNetworkConfigProvider
    fun tapsellStorage(): TapsellStorage
    fun mediationInfoAdapter(): MediationInfoAdapter
    fun userConsentCourier(): UserConsentCourier
    fun deviceIdHelper(): DeviceIdHelper
    fun deviceInfoHelper(): DeviceInfoHelper
    fun applicationInfoHelper(): ApplicationInfoHelper
    fun appManifest(): AppManifest
    fun clock(): TapsellClock
    /**
     * Typed as ir.tapsell.moshi.TapsellMoshi, the class imported from ir.tapsell.moshi, not the
     * one in ir.tapsell.mediation.core.moshi.
     */
    fun tapsellMoshi(): TapsellMoshi
    fun sentry(): Sentry
    fun initializationNotifier(): InitializationNotifier
    fun sentryDataProvider(): SentryDataProvider
}
