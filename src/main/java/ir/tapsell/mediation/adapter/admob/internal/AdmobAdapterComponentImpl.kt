/*
 * Supplies the Admob adapters and a shared registry to the mediator. The registry lives in
 * AdmobRegistryHolder, so every component instance reuses the first one created. Each adapter is
 * built once when the component is constructed, from the context and mediator pieces in
 * AdmobDependencies. The rewarded, interstitial, app-open and banner adapters share one
 * LoadResultReporter, and the native adapter is given the shared registry.
 */
package ir.tapsell.mediation.adapter.admob.internal

/**
 * Builds the Admob adapters once per component, from the core and mediator components that
 * AdmobDependencies holds.
 */
internal class AdmobAdapterComponentImpl : AdmobAdapterComponent {
    /**
     * Lazily creates the registry on first call; later calls return the same holder value.
     */
    override fun registry(): AdmobRegistry {
        if (AdmobRegistryHolder.registry == null) {
            AdmobRegistryHolder.registry = AdmobRegistry()
        }
        return AdmobRegistryHolder.registry
    }

    private val context = AdmobDependencies.coreComponent.context()
    private val reporter = LoadResultReporter(AdmobDependencies.mediatorComponent.mediationInfoAdapter())
    private val rewarded = AdmobRewardedAdapter(reporter, context)
    private val interstitial = AdmobInterstitialAdapter(reporter, context)
    private val appOpen = AdmobAppOpenAdapter(reporter, context)
    private val banner = AdmobBannerAdapter(reporter, context)
    /**
     * registry() is called during construction, so the holder is filled by the time the native
     * adapter exists.
     */
    private val native = AdmobNativeAdapter(
        AdmobNativeUnityCommunicator(
            AdmobDependencies.mediatorComponent.unityGateway(),
            AdmobDependencies.coreComponent.tapsellMoshi()
        ),
        registry()
    )

    override fun rewardedAdapter() = rewarded
    override fun interstitialAdapter() = interstitial
    override fun appOpenAdapter() = appOpen
    override fun bannerAdapter() = banner
    override fun nativeAdapter() = native
}
