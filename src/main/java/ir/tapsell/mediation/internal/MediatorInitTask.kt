package ir.tapsell.mediation.internal

import ir.tapsell.mediation.MediatorInitializer

/**
 * The mediator's work after its start: fetches the ad-network configs and the default waterfalls,
 * posts the reports an earlier run kept, adds the mediator's data to the error reports, and logs
 * which configured networks have an adapter once they are in.
 */
internal class MediatorInitTask(private val initializer: MediatorInitializer) : () -> Unit {
    override fun invoke() {
        initializer.adNetworkConfigProvider.get().requestConfigs()
        // This waits on the primary lifecycle, so the network-status log runs after the configs
        // requested above are in.
        initializer.mediatorLifecycle.get().primaryLifecycle.wait(AdNetworkStatusLogger(initializer))
        initializer.waterfallProvider.get().requestDefaultWaterfalls()
        initializer.reportManager.get().schedulePosting()
        // Registers itself with the sentry it holds, so error reports carry the mediator's data
        // from this point on.
        initializer.sentryDataProvider.get().apply { sentry.registerDataProvider(this) }
    }
}
