/*
 * Sets up the Tapsell billboard ad network inside mediation. buildComponent runs first: it checks
 * that the Sentry component is registered and stores the core, Sentry and mediator components for
 * the billboard component. customPreInitialize adds billboard JSON adapters to the shared Moshi.
 * initialize saves the network key, subscribes each handler to the event bus streams it needs,
 * restarts delivery of any pending events or reports, and only then reports success with the
 * adapter registry a subclass supplies.
 */
package ir.tapsell.mediation.billboard

import android.content.Context

import ir.tapsell.di.CoreComponent
import ir.tapsell.internal.TapsellInternals
import ir.tapsell.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.billboard.tasks.CallbackReportPosterTask
import ir.tapsell.mediation.billboard.tasks.EventPosterTask
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.sentry.di.SentryComponent
import ir.tapsell.utils.common.millis
import ir.tapsell.utils.common.minutes
import ir.tapsell.utils.common.rx.justDo

abstract class AbstractBillboardInitializer :
    AdapterInitializer<BillboardComponent>() {

    /**
     * Sealed with final, so every subclass resolves to the same component class and the Tapsell
     * network name.
     */
    final override val componentType: Class<BillboardComponent> = BillboardComponent::class.java

    final override val adNetwork: AdNetwork.Name = AdNetwork.Name.Tapsell

    override fun customPreInitialize() {
        // Billboard models can only be parsed by the shared Moshi after these adapters are added.
        getComponent().tapsellMoshi().enhance(BillboardMoshiAdapters)
    }

    final override fun initialize(
        context: Context,
        config: AdNetworkConfig,
        listener: AdNetworkInitializationListener
    ) {

        // The key is kept in a global holder, so a later initialize call replaces it.
        BillboardKeyHolder.key = config.key

        // Several handlers subscribe to the same stream, such as adDestroyed here and in three
        // observers below, so one event reaches each of them.
        getComponent().adLifecycleHandler().run {
            justDo(eventBus.adLoaded) { onAdLoaded(it) }
            justDo(eventBus.adRequested) { onAdRequested(it) }
            justDo(eventBus.adShowRequested) { onAdShowRequested(it) }
            justDo(eventBus.adLoadFailed) { onAdLoadFailed(it) }
            justDo(eventBus.adClosed) { onAdClosed(it) }
            justDo(eventBus.adShowFailed) { onAdShowFailed(it) }
            justDo(eventBus.adExpired) { onAdExpired(it) }
            justDo(eventBus.adDestroyed) { onAdDestroyed(it) }
        }

        getComponent().loadedAdObserver().run {
            justDo(eventBus.adLoaded) { onAdLoaded(it) }
        }

        getComponent().destroyedAdObserver().run {
            justDo(eventBus.adDestroyed) { onAdDestroyed(it) }
        }

        getComponent().adDisposer().run {
            justDo(eventBus.adDestroyed) { onAdDestroyed(it) }
        }

        getComponent().rewardObserver().run {
            justDo(eventBus.adRewarded) { onAdRewarded(it) }
        }

        getComponent().eventReporter().run {
            // Persisting waits for a quiet spell: with the default 300 ms, changes 100 ms apart
            // cause one write 300 ms after the last change.
            justDo(
                changeSignal.debounce(tapsellConfig.getTime("billboardEventDebounceTime", millis(300L)))
            ) { persistEvents() }
            justDo(eventBus.adImpression) { onAdImpression(it) }
            justDo(eventBus.adClosed) { onAdClosed(it) }
            justDo(eventBus.adClicked) { onAdClicked(it) }
            justDo(eventBus.adRewarded) { onAdRewarded(it) }
            // Events left from an earlier run are resent on start, retried twice unless the config
            // sets billboardEventRequestRetryCount.
            if (pendingEvents.isNotEmpty()) {
                taskScheduler.scheduleTask(
                    EventPosterTask.EventPosterOptions(tapsellConfig.getInteger("billboardEventRequestRetryCount", 2))
                )
            }
        }

        getComponent().callbackTracker().run {
            justDo(eventBus.adLoaded) { onAdLoaded(it) }
        }

        getComponent().callbackReporter().run {
            // Reports are written at most once per quiet spell of three minutes by default, so a
            // burst of changes costs one write.
            justDo(
                changeSignal.debounce(
                    tapsellConfig.getTime("billboardCallbackReportDebounceTime", minutes(3L))
                )
            ) { persistReports() }
            // Reports still pending from an earlier run get a poster task at once rather than
            // waiting for new ones.
            if (pendingReports.isNotEmpty()) {
                taskScheduler.scheduleTask(CallbackReportPosterTask.Options)
            }
        }

        // Success is reported only after every subscription above is in place, so no event from
        // the adapters is missed.
        listener.onSuccess(createAdapterRegistry())
    }

    abstract fun createAdapterRegistry(): AdapterRegistry

    @Throws(ComponentNotAvailableException::class)
    final override fun buildComponent(core: CoreComponent, mediator: MediatorComponent): BillboardComponent {
        val sentryComponent = TapsellInternals.getComponent(SentryComponent::class.java)
            ?: throw ComponentNotAvailableException("Sentry")
        BillboardDependencies.coreComponent = core
        BillboardDependencies.sentryComponent = sentryComponent
        BillboardDependencies.mediatorComponent = mediator
        return BillboardComponentImpl()
    }

}
