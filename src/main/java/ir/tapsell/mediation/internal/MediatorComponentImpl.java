/*
 * Builds the mediator's object graph from the core, sentry and clock components. The constructor
 * creates each provider after the ones it takes, wrapping most in DoubleCheck so each get returns
 * one instance shared for the life of this component, while the plain providers read the upstream
 * component again on every call. Accessor methods cast the raw provider results to their types;
 * the inject methods fill task fields right away but hand MediatorInitializer lazy handles. One
 * MediatorLifecycle, and one fill cache, are shared by every object that takes them.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.MediatorInitializer;
import ir.tapsell.mediation.adnetwork.adapter.MediationInfoAdapter;
import ir.tapsell.mediation.clock.di.ClockComponent;
import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.MediatorComponent;
import ir.tapsell.mediation.di.dagger.internal.DoubleCheck;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;
import ir.tapsell.mediation.report.ReportManager;
import ir.tapsell.mediation.sentry.di.SentryComponent;
import ir.tapsell.mediation.tasks.AdNetworksConfigRequestTask;
import ir.tapsell.mediation.tasks.ReportPosterTask;
import ir.tapsell.mediation.unity.UnityGateway;

public final class MediatorComponentImpl implements MediatorComponent {
    /**
     * Not wrapped in DoubleCheck, so each get of this factory makes a new NativeLayoutInflater.
     */
    public final NativeViewFactory nativeViewFactory;
    public final Provider reportManagerProvider;
    /**
     * Despite the name, this holds a DoubleCheck provider, so waterfallProvider() and the
     * initializer's lazy handle see one WaterfallProvider.
     */
    public final Provider waterfallProviderFactory;
    public final Provider adStateHolderProvider;
    public final Provider userConsentManagerProvider;
    public final Provider sentryDataProviderProvider;
    /**
     * A plain factory, not wrapped in DoubleCheck; it is passed to both the API client and the
     * request courier.
     */
    public final ClockCourierFactory clockCourierProvider;
    /**
     * Yields the AdapterProvider; scoped, so the ad network config, request courier and show
     * manager share one registry.
     */
    public final Provider adapterRegistryProvider;
    public final Provider initializationNotifierProvider;
    public final Provider adFillCacheProvider;
    public final ApplicationInfoHelperProvider applicationInfoHelperProvider;
    /**
     * Kept so userConsentCourier() can read the core lifecycle directly.
     */
    public final CoreComponent coreComponent;
    /**
     * Unscoped: each get calls tapsellMoshi() on the core component again.
     */
    public final MoshiProvider moshiProvider;
    public final Provider unityGatewayProvider;
    public final Provider mediatorLifecycleProvider;
    public final Provider proxyManagerProvider;
    public final Provider unityCommunicatorProvider;
    public final Provider mediatorApiClientProvider;
    public final Provider mediationInfoAdapterProvider;
    public final Provider requestCourierProvider;
    public final CoreLifecycleProvider coreLifecycleProvider;
    public final StorageProvider storageProvider;
    public final Provider showCourierProvider;
    public final TaskSchedulerProvider taskSchedulerProvider;
    public final ContextProvider contextProvider;
    public final CoreConfigProvider coreConfigProvider;
    public final Provider adNetworkConfigProvider;

    /**
     * Field order matters: Java rejects reading a final field before it is assigned, so each
     * provider is built only after every field it takes.
     */
    public MediatorComponentImpl(CoreComponent coreComponent, SentryComponent sentryComponent, ClockComponent clockComponent) {
        // Built first because the adapter registry, ad network config, waterfall provider, request
        // readiness, initialization notifier and user consent courier all take it; DoubleCheck
        // makes them all share one MediatorLifecycle.
        this.mediatorLifecycleProvider = DoubleCheck.provider(MediatorLifecycleHolder.factory);
        this.contextProvider = new ContextProvider(coreComponent);
        this.coreLifecycleProvider = new CoreLifecycleProvider(coreComponent);
        this.taskSchedulerProvider = new TaskSchedulerProvider(coreComponent);
        this.adapterRegistryProvider = DoubleCheck.provider(new AdapterProviderFactory(this.mediatorLifecycleProvider));
        this.coreConfigProvider = new CoreConfigProvider(coreComponent);
        this.coreComponent = coreComponent;
        this.applicationInfoHelperProvider = new ApplicationInfoHelperProvider(coreComponent);
        this.storageProvider = new StorageProvider(coreComponent);
        // Takes six providers, all assigned above; scoped, so the accessor, the config request
        // task and the initializer share one AdNetworkConfigRepository.
        this.adNetworkConfigProvider = DoubleCheck.provider(new AdNetworkConfigFactory(this.coreLifecycleProvider, this.mediatorLifecycleProvider, this.taskSchedulerProvider, this.adapterRegistryProvider, this.coreConfigProvider, this.storageProvider));
        this.clockCourierProvider = new ClockCourierFactory(this.contextProvider);
        this.moshiProvider = new MoshiProvider(coreComponent);
        // DeviceInfoFactory and ServiceGeneratorProvider are made inline, not kept, because in
        // this constructor only the API client takes them.
        this.mediatorApiClientProvider = DoubleCheck.provider(new MediatorApiClientFactory(this.clockCourierProvider, new DeviceInfoFactory(this.contextProvider), this.applicationInfoHelperProvider, this.coreConfigProvider, this.moshiProvider, new ServiceGeneratorProvider(coreComponent)));
        this.waterfallProviderFactory = DoubleCheck.provider(
            new WaterfallProviderFactory(
                this.coreLifecycleProvider,
                this.mediatorApiClientProvider,
                this.taskSchedulerProvider,
                this.mediatorLifecycleProvider,
                this.coreConfigProvider,
                this.storageProvider
            )
        );
        // The fill cache is a scoped provider that only ScopedAdFillCacheFactory can reach.
        this.adFillCacheProvider = DoubleCheck.provider(new ScopedAdFillCacheFactory(DoubleCheck.provider(AdFillCacheHolder.factory)));

        // A local, not a field, since only the consent manager takes it; still scoped, so one
        // store backs it.
        Provider userConsentStoreProvider = DoubleCheck.provider(new UserConsentStoreFactory(this.storageProvider));
        // Scoped; request readiness and every courier from userConsentCourier() get this same
        // manager.
        this.userConsentManagerProvider = DoubleCheck.provider(new UserConsentManagerFactory(this.contextProvider, userConsentStoreProvider, this.applicationInfoHelperProvider));

        // reportManagerProvider must exist before the request and show couriers and the error
        // reports' data provider below, which all take it.
        this.reportManagerProvider = DoubleCheck.provider(new ReportManagerFactory(this.taskSchedulerProvider, this.mediatorApiClientProvider, this.coreConfigProvider, this.adFillCacheProvider, new DeviceTimeProviderFactory(new ClockProvider(clockComponent), this.contextProvider), this.moshiProvider, this.storageProvider));

        // The inner RequestCourier is scoped by itself and handed out through ScopedRequestCourierFactory.
        // userConsentManagerProvider must be set before this line.
        this.requestCourierProvider = DoubleCheck.provider(new ScopedRequestCourierFactory(DoubleCheck.provider(new RequestCourierFactory(this.waterfallProviderFactory, this.adFillCacheProvider, this.adapterRegistryProvider, this.clockCourierProvider, new RequestReadinessFactory(this.userConsentManagerProvider, this.coreLifecycleProvider, this.mediatorLifecycleProvider), this.coreConfigProvider, this.reportManagerProvider)), this.coreConfigProvider));
        // Takes the same scoped fill cache as the request courier and report manager, so the
        // request and show paths see one cache state.
        this.adStateHolderProvider = DoubleCheck.provider(new AdStateHolderFactory(this.adFillCacheProvider));
        // Must exist before the show courier line, which passes it to AdShowManagerFactory.
        this.nativeViewFactory = new NativeViewFactory(this.contextProvider);
        // The same wrapping as the request courier: the scoped AdShowManager goes inside
        // ShowCourier.
        this.showCourierProvider = DoubleCheck.provider(new ShowCourierFactory(DoubleCheck.provider(new AdShowManagerFactory(this.adStateHolderProvider, this.adapterRegistryProvider, this.nativeViewFactory, this.reportManagerProvider)), this.coreConfigProvider));
        // The holder's factory is static, but DoubleCheck here makes the adapter single for this
        // component.
        this.mediationInfoAdapterProvider = DoubleCheck.provider(MediationInfoAdapterHolder.factory);
        // Scoped; initializationNotifier() always returns the same notifier for this component.
        this.initializationNotifierProvider = DoubleCheck.provider(new InitializationNotifierFactory(this.coreLifecycleProvider, this.mediatorLifecycleProvider));
        // Built before the sentry data provider, which takes it; the initializer also gets it
        // lazily.
        this.proxyManagerProvider = DoubleCheck.provider(new ProxyManagerFactory(this.coreConfigProvider));
        // SentryProvider is made inline to adapt the sentry component; reportManagerProvider and
        // proxyManagerProvider must be assigned above.
        this.sentryDataProviderProvider = DoubleCheck.provider(new SentryDataProviderFactory(new SentryProvider(sentryComponent), this.reportManagerProvider, this.proxyManagerProvider));
        this.unityGatewayProvider = DoubleCheck.provider(UnityGatewayHolder.factory);
        // Takes the scoped gateway, so unityGateway() and the communicator use the same
        // UnityGateway.
        this.unityCommunicatorProvider = DoubleCheck.provider(new UnityCommunicatorFactory(this.unityGatewayProvider, this.moshiProvider));
    }

    /**
     * Provider results are raw Objects, so each accessor casts to the type its provider builds.
     */
    @Override
    public final AdNetworkConfigRepository adNetworkConfigProvider() {
        return (AdNetworkConfigRepository) this.adNetworkConfigProvider.get();
    }

    @Override
    public final AdapterProvider adapterProvider() {
        return (AdapterProvider) this.adapterRegistryProvider.get();
    }

    @Override
    public final InitializationNotifier initializationNotifier() {
        return (InitializationNotifier) this.initializationNotifierProvider.get();
    }

    /**
     * Fields are set right away with get(); both providers are scoped, so the task gets the shared
     * API client and config repository.
     */
    @Override
    public final void inject(AdNetworksConfigRequestTask adNetworksConfigRequestTask) {
        adNetworksConfigRequestTask.apiClient = (MediatorApiClient) this.mediatorApiClientProvider.get();
        adNetworksConfigRequestTask.adNetworkConfig = (AdNetworkConfigRepository) this.adNetworkConfigProvider.get();
    }

    @Override
    public final MediationInfoAdapter mediationInfoAdapter() {
        return (MediationInfoAdapter) this.mediationInfoAdapterProvider.get();
    }

    @Override
    public final MediatorLifecycle mediatorLifecycle() {
        return (MediatorLifecycle) this.mediatorLifecycleProvider.get();
    }

    @Override
    public final RequestCourier requestCourier() {
        return (RequestCourier) this.requestCourierProvider.get();
    }

    @Override
    public final ShowCourier showCourier() {
        return (ShowCourier) this.showCourierProvider.get();
    }

    @Override
    public final UnityCommunicator unityCommunicator() {
        return (UnityCommunicator) this.unityCommunicatorProvider.get();
    }

    @Override
    public final UnityGateway unityGateway() {
        return (UnityGateway) this.unityGatewayProvider.get();
    }

    /**
     * Not scoped: each call builds a new courier, though the consent manager and mediator
     * lifecycle inside are the shared instances. The core lifecycle is read straight from the core
     * component with the same not-null check CoreLifecycleProvider uses.
     */
    @Override
    public final UserConsentCourier userConsentCourier() {
        return new UserConsentCourier((UserConsentManager) this.userConsentManagerProvider.get(), Preconditions.checkNotNullFromComponent(this.coreComponent.coreLifecycle()),
                (MediatorLifecycle) this.mediatorLifecycleProvider.get());
    }

    @Override
    public final WaterfallProvider waterfallProvider() {
        return (WaterfallProvider) this.waterfallProviderFactory.get();
    }

    @Override
    public final void inject(ReportPosterTask reportPosterTask) {
        // Scoped provider, so every poster task receives the one shared ReportManager.
        reportPosterTask.reportManager = (ReportManager) this.reportManagerProvider.get();
    }

    /**
     * Each DoubleCheck.lazy defers get() until the initializer first reads the value and then
     * caches it; for the unscoped Moshi provider this pins the first value fetched.
     */
    @Override
    public final void inject(MediatorInitializer mediatorInitializer) {
        mediatorInitializer.tapsellMoshi = DoubleCheck.lazy(this.moshiProvider);
        mediatorInitializer.proxyManager = DoubleCheck.lazy(this.proxyManagerProvider);
        mediatorInitializer.sentryDataProvider = DoubleCheck.lazy(this.sentryDataProviderProvider);
        mediatorInitializer.adNetworkConfigProvider = DoubleCheck.lazy(this.adNetworkConfigProvider);
        mediatorInitializer.waterfallProvider = DoubleCheck.lazy(this.waterfallProviderFactory);
        mediatorInitializer.adStateHolder = DoubleCheck.lazy(this.adStateHolderProvider);
        mediatorInitializer.reportManager = DoubleCheck.lazy(this.reportManagerProvider);
        mediatorInitializer.mediatorLifecycle = DoubleCheck.lazy(this.mediatorLifecycleProvider);
    }
}
