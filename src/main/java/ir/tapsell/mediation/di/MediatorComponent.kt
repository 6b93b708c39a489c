/*
 * Declares the injection component for the mediation module, marked with the local source-retained
 * Component annotation. It names CoreComponent, SentryComponent and ClockComponent as
 * dependencies. It extends TapsellModuleComponent and has two kinds of members. Provision methods
 * hand out shared mediation objects such as couriers, providers and the Unity gateway. Inject
 * methods take the two background tasks and the MediatorInitializer.
 */
package ir.tapsell.mediation.di

import ir.tapsell.mediation.MediatorInitializer
import ir.tapsell.mediation.adnetwork.adapter.MediationInfoAdapter
import ir.tapsell.mediation.clock.di.ClockComponent
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent
import ir.tapsell.mediation.di.dagger.Component
import ir.tapsell.mediation.internal.AdNetworkConfigRepository
import ir.tapsell.mediation.internal.AdapterProvider
import ir.tapsell.mediation.internal.InitializationNotifier
import ir.tapsell.mediation.internal.MediatorLifecycle
import ir.tapsell.mediation.internal.RequestCourier
import ir.tapsell.mediation.internal.ShowCourier
import ir.tapsell.mediation.internal.UnityCommunicator
import ir.tapsell.mediation.internal.UserConsentCourier
import ir.tapsell.mediation.internal.WaterfallProvider
import ir.tapsell.mediation.sentry.di.SentryComponent
import ir.tapsell.mediation.tasks.AdNetworksConfigRequestTask
import ir.tapsell.mediation.tasks.ReportPosterTask
import ir.tapsell.mediation.unity.UnityGateway

@Component(
    dependencies = [CoreComponent::class,
        SentryComponent::class,
        ClockComponent::class]
)

interface MediatorComponent: TapsellModuleComponent {

    /**
     * Inject methods return nothing; they act on the object passed in rather than producing one.
     */
    fun inject(task: AdNetworksConfigRequestTask)

    fun adNetworkConfigProvider() : AdNetworkConfigRepository

    fun adapterProvider() : AdapterProvider

    fun requestCourier() : RequestCourier

    fun showCourier() : ShowCourier

    fun initializationNotifier() : InitializationNotifier

    fun mediatorLifecycle() : MediatorLifecycle

    fun inject(task: ReportPosterTask)

    fun inject(initializer: MediatorInitializer)

    fun waterfallProvider(): WaterfallProvider

    fun unityGateway(): UnityGateway

    fun userConsentCourier(): UserConsentCourier

    fun unityCommunicator(): UnityCommunicator

    fun mediationInfoAdapter(): MediationInfoAdapter
}
