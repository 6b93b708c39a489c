/*
 * Builds and registers the mediation component once the core, Sentry and clock components are
 * available. initialize looks up each prerequisite through TapsellInternals and stops with
 * ComponentNotAvailableException if one is absent. It then builds MediatorComponentImpl from the
 * three, which injects the Lazy fields below. Moshi is extended with mediation types, the
 * component is published as "Mediator", and MediatorInitTask is handed to cpuExecutor with this
 * initializer so it can use the injected fields.
 */
package ir.tapsell.mediation

import android.content.Context

import ir.tapsell.mediation.clock.di.ClockComponent
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.init.ComponentDescriptor
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.init.TapsellComponentInitializer
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.di.dagger.Lazy
import ir.tapsell.mediation.di.dagger.internal.Preconditions
import ir.tapsell.mediation.internal.AdNetworkConfigRepository
import ir.tapsell.mediation.internal.AdNetworkDescriptors
import ir.tapsell.mediation.internal.AdStateHolder
import ir.tapsell.mediation.internal.MediatorComponentImpl
import ir.tapsell.mediation.internal.MediatorInitTask
import ir.tapsell.mediation.internal.MediatorLifecycle
import ir.tapsell.mediation.internal.MoshiTypeConfigurator
import ir.tapsell.mediation.internal.ProxyManager
import ir.tapsell.mediation.internal.SentryDataProvider
import ir.tapsell.mediation.internal.WaterfallProvider
import ir.tapsell.mediation.report.ReportManager
import ir.tapsell.mediation.sentry.di.SentryComponent

class MediatorInitializer : TapsellComponentInitializer() {
    /**
     * Each ad network's adapter is a sub-component of this initializer; one not in the app is
     * skipped.
     */
    override val subComponents: List<ComponentDescriptor> get() = AdNetworkDescriptors.descriptors

    /**
     * These lateinit fields stay unset until mediatorComponent.inject(this) runs in initialize;
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var tapsellMoshi: Lazy<TapsellMoshi>
    lateinit var proxyManager: Lazy<ProxyManager>
    lateinit var sentryDataProvider: Lazy<SentryDataProvider>
    lateinit var adNetworkConfigProvider: Lazy<AdNetworkConfigRepository>
    lateinit var waterfallProvider: Lazy<WaterfallProvider>
    lateinit var adStateHolder: Lazy<AdStateHolder>
    lateinit var reportManager: Lazy<ReportManager>
    lateinit var mediatorLifecycle: Lazy<MediatorLifecycle>

    override fun initialize(context: Context) {
        // Lookups run in the order Core, Sentry, Clock, so if several are missing only the first
        // one is reported.
        val core = TapsellInternals.getComponent(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Core")
        val sentry = TapsellInternals.getComponent(SentryComponent::class.java)
            ?: throw ComponentNotAvailableException("Sentry")
        val clock = TapsellInternals.getComponent(ClockComponent::class.java)
            ?: throw ComponentNotAvailableException("Clock")
        val coreComponent = Preconditions.checkNotNull(core)
        val sentryComponent = Preconditions.checkNotNull(sentry)
        val clockComponent = Preconditions.checkNotNull(clock)
        Preconditions.checkBuilderRequirement(coreComponent, CoreComponent::class.java)
        Preconditions.checkBuilderRequirement(sentryComponent, SentryComponent::class.java)
        Preconditions.checkBuilderRequirement(clockComponent, ClockComponent::class.java)
        val mediatorComponent = MediatorComponentImpl(coreComponent, sentryComponent, clockComponent)
        // Must come before the next line, since tapsellMoshi is only assigned by this injection.
        mediatorComponent.inject(this)
        tapsellMoshi.get().enhance(MoshiTypeConfigurator)
        // Published after injection and Moshi setup, so code that looks up MediatorComponent
        // through TapsellInternals only finds it once those steps have run.
        TapsellInternals.registerComponent("Mediator", MediatorComponent::class.java, mediatorComponent)
        TapsellInternals.registerPlatform("unity")
        // Started last so the task receives an initializer whose fields are already injected.
        cpuExecutor(MediatorInitTask(this))
    }
}
