package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.MediatorInitializer;
import ir.tapsell.mediation.adnetwork.adapter.MediationInfoAdapter;
import ir.tapsell.mediation.clock.di.ClockComponent;
import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.MediatorComponent;
import ir.tapsell.mediation.di.dagger.internal.DoubleCheck;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;
// step 9: import ir.tapsell.mediation.report.ReportManager;
import ir.tapsell.mediation.sentry.di.SentryComponent;
import ir.tapsell.mediation.tasks.AdNetworksConfigRequestTask;
// step 9: import ir.tapsell.mediation.tasks.ReportPosterTask;
import ir.tapsell.mediation.unity.UnityGateway;

/**
 * Wires the mediator object graph. Providers wrapped in DoubleCheck give one shared instance for
 * this component; the plain ones build or fetch a value on each call.
 */
public final class MediatorComponentImpl implements MediatorComponent {
    // step 9: public final NativeViewFactory nativeViewFactory;
    // step 9: public final Provider reportTaskProvider;
    // step 9: public final Provider waterfallProviderFactory;
    // step 9: public final Provider networkCourierProvider;
    // step 9: public final Provider userConsentProvider;
    // step 9: public final Provider initializerProvider;
    // step 9: public final ClockCourierFactory clockCourierProvider;
    public final Provider adapterRegistryProvider;
    public final Provider initializationNotifierProvider;
    // step 9: public final Provider networkRegistryProvider;
    public final ApplicationInfoHelperProvider applicationInfoHelperProvider;
    public final CoreComponent coreComponent;
    public final MoshiProvider moshiProvider;
    public final Provider unityGatewayProvider;
    public final Provider mediatorLifecycleProvider;
    // step 9: public final Provider mediatorConfigProvider;
    public final Provider unityCommunicatorProvider;
    public final Provider adNetworksConfigProvider;
    public final Provider mediationInfoAdapterProvider;
    // step 9: public final Provider requestCourierProvider;
    public final CoreLifecycleProvider coreLifecycleProvider;
    public final StorageProvider storageProvider;
    // step 9: public final Provider showCourierProvider;
    public final TaskSchedulerProvider taskSchedulerProvider;
    public final ContextProvider contextProvider;
    public final CoreConfigProvider coreConfigProvider;
    public final Provider adNetworkConfigProvider;

    /**
     * The order matters: each provider must be assigned before a later factory takes it, or that
     * factory would capture null, since the fields are final and read at construction time.
     */
    public MediatorComponentImpl(CoreComponent coreComponent2, SentryComponent sentryComponent, ClockComponent clockComponent) {
        // MediatorLifecycle must be a single instance, because the registry, configs, waterfalls
        // and notifier all read the same lifecycle state.
        this.mediatorLifecycleProvider = DoubleCheck.provider(MediatorLifecycleHolder.factory);
        this.contextProvider = new ContextProvider(coreComponent2);
        this.coreLifecycleProvider = new CoreLifecycleProvider(coreComponent2);
        this.taskSchedulerProvider = new TaskSchedulerProvider(coreComponent2);
        // Needs mediatorLifecycleProvider, which is set above.
        this.adapterRegistryProvider = DoubleCheck.provider(new AdapterFactory(this.mediatorLifecycleProvider));
        this.coreConfigProvider = new CoreConfigProvider(coreComponent2);
        this.coreComponent = coreComponent2;
        this.applicationInfoHelperProvider = new ApplicationInfoHelperProvider(coreComponent2);
        this.storageProvider = new StorageProvider(coreComponent2);
        // Takes the adapter registry and storage providers, so those must be built first.
        this.adNetworkConfigProvider = DoubleCheck.provider(new AdNetworkConfigFactory(this.coreLifecycleProvider, this.mediatorLifecycleProvider, this.taskSchedulerProvider, this.adapterRegistryProvider, this.coreConfigProvider, this.storageProvider));
        // step 9: this.clockCourierProvider = new ClockCourierFactory(this.contextProvider);
        this.moshiProvider = new MoshiProvider(coreComponent2);
        // These DeviceInfo and ServiceGenerator providers are made inline and are not kept as
        // fields.
        // step 9: this.adNetworksConfigProvider = DoubleCheck.provider(new AdNetworksConfigFactory(this.clockCourierProvider, new DeviceInfoFactory(this.contextProvider), this.applicationInfoHelperProvider, this.coreConfigProvider, this.moshiProvider, new ServiceGeneratorProvider(coreComponent2)));
        // Until step 9 adds the clock courier and the device info:
        this.adNetworksConfigProvider = DoubleCheck.provider(new AdNetworksConfigFactory(null, null, this.applicationInfoHelperProvider, this.coreConfigProvider, this.moshiProvider, new ServiceGeneratorProvider(coreComponent2)));
        // step 9: this.waterfallProviderFactory = DoubleCheck.provider(
            // step 9: new WaterfallProviderFactory(
                // step 9: this.coreLifecycleProvider,
                // step 9: this.adNetworksConfigProvider,
                // step 9: this.taskSchedulerProvider,
                // step 9: this.mediatorLifecycleProvider,
                // step 9: this.coreConfigProvider,
                // step 9: this.storageProvider
            // step 9: )
        // step 9: );
        // The ad network list is a scoped provider that only the network registry can reach.
        // step 9: this.networkRegistryProvider = DoubleCheck.provider(new NetworkRegistryFactory(DoubleCheck.provider(AdNetworkListHolder.factory)));

        // The consent store is local and is used only to build the consent manager below.
        // step 9: Provider userConsentStoreProvider = DoubleCheck.provider(new UserConsentStoreFactory(this.storageProvider));
        // step 9: this.userConsentProvider = DoubleCheck.provider(new UserConsentCourierFactory(this.contextProvider, userConsentStoreProvider, this.applicationInfoHelperProvider));

        // The inner RequestCourier is scoped by itself and wrapped by RequestCourier2, which also
        // reads core config. userConsentProvider must be set before this line.
        // step 9: this.requestCourierProvider = DoubleCheck.provider(new RequestCourier2Factory(DoubleCheck.provider(new RequestCourierFactory(this.waterfallProviderFactory, this.networkRegistryProvider, this.adapterRegistryProvider, this.clockCourierProvider, new WaterfallFactory(this.userConsentProvider, this.coreLifecycleProvider, this.mediatorLifecycleProvider), this.coreConfigProvider)), this.coreConfigProvider));
        // step 9: this.networkCourierProvider = DoubleCheck.provider(new NetworkCourierFactory(this.networkRegistryProvider));
        // step 9: this.nativeViewFactory = new NativeViewFactory(this.contextProvider);
        // reportTaskProvider must exist before the show courier and the initializer below, which
        // both take it.
        // step 9: this.reportTaskProvider = DoubleCheck.provider(new ReportTaskFactory(this.taskSchedulerProvider, this.adNetworksConfigProvider, this.coreConfigProvider, this.networkRegistryProvider, new ClockContextFactory(new ClockComponentProvider(clockComponent), this.contextProvider), this.moshiProvider, this.storageProvider));
        // The same wrapping as the request courier: the scoped ShowCourier goes inside
        // ShowCourier2.
        // step 9: this.showCourierProvider = DoubleCheck.provider(new ShowCourier2Factory(DoubleCheck.provider(new ShowCourierFactory(this.networkCourierProvider, this.adapterRegistryProvider, this.nativeViewFactory, this.reportTaskProvider)), this.coreConfigProvider));
        this.mediationInfoAdapterProvider = DoubleCheck.provider(MediationInfoAdapterHolder.factory);
        this.initializationNotifierProvider = DoubleCheck.provider(new InitializationNotifierFactory(this.coreLifecycleProvider, this.mediatorLifecycleProvider));
        // step 9: this.mediatorConfigProvider = DoubleCheck.provider(new MediatorConfigFactory(this.coreConfigProvider));
        // step 9: this.initializerProvider = DoubleCheck.provider(new InitializerFactory(new SentryProvider(sentryComponent), this.reportTaskProvider, this.mediatorConfigProvider));
        this.unityGatewayProvider = DoubleCheck.provider(UnityGatewayHolder.factory);
        // Needs unityGatewayProvider, which is set just above.
        this.unityCommunicatorProvider = DoubleCheck.provider(new UnityCommunicatorFactory(this.unityGatewayProvider, this.moshiProvider));
    }

    @Override
    public final AdNetworkConfigRepository adNetworkConfigProvider() {
        return (AdNetworkConfigRepository) this.adNetworkConfigProvider.get();
    }

    @Override
    public final AdapterRegistry2 adapterProvider() {
        return (AdapterRegistry2) this.adapterRegistryProvider.get();
    }

    @Override
    public final InitializationNotifier initializationNotifier() {
        return (InitializationNotifier) this.initializationNotifierProvider.get();
    }

    @Override
    public final void inject(AdNetworksConfigRequestTask adNetworksConfigRequestTask) {
        // Both values come from scoped providers, so the task gets the shared instances.
        adNetworksConfigRequestTask.adNetworksConfigStorage = (AdNetworksConfigStorage) this.adNetworksConfigProvider.get();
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

    // step 9: @Override
    // step 9: public final RequestCourier requestCourier() {
        // step 9: return (RequestCourier) this.requestCourierProvider.get();
    // step 9: }

    // step 9: @Override
    // step 9: public final ShowCourier2 showCourier() {
        // step 9: return (ShowCourier2) this.showCourierProvider.get();
    // step 9: }

    @Override
    public final UnityCommunicator unityCommunicator() {
        return (UnityCommunicator) this.unityCommunicatorProvider.get();
    }

    @Override
    public final UnityGateway unityGateway() {
        return (UnityGateway) this.unityGatewayProvider.get();
    }

    /**
     * A new UserConsentCourier is built on each call, while its manager and lifecycle are shared.
     */
    // step 9: @Override
    // step 9: public final UserConsentCourier userConsentCourier() {
        // step 9: // Reads coreLifecycle straight from the component rather than through
        // step 9: // coreLifecycleProvider; the null check is the same.
        // step 9: return new UserConsentCourier((UserConsentManager) this.userConsentProvider.get(), Preconditions.checkNotNullFromComponent(this.coreComponent.coreLifecycle()),
                // step 9: (MediatorLifecycle) this.mediatorLifecycleProvider.get());
    // step 9: }

    // step 9: @Override
    // step 9: public final WaterfallProvider waterfallProvider() {
        // step 9: return (WaterfallProvider) this.waterfallProviderFactory.get();
    // step 9: }

    // step 9: @Override
    // step 9: public final void inject(ReportPosterTask reportPosterTask) {
        // step 9: reportPosterTask.reportManager = (ReportManager) this.reportTaskProvider.get();
    // step 9: }

    /**
     * Lazy wrappers put off building each dependency until the initializer first reads it; each
     * one then keeps its value.
     */
    @Override
    public final void inject(MediatorInitializer mediatorInitializer) {
        mediatorInitializer.tapsellMoshi = DoubleCheck.lazy(this.moshiProvider);
        // step 9: mediatorInitializer.proxyManager = DoubleCheck.lazy(this.mediatorConfigProvider);
        // step 9: mediatorInitializer.sentryDataProvider = DoubleCheck.lazy(this.initializerProvider);
        mediatorInitializer.adNetworkConfigProvider = DoubleCheck.lazy(this.adNetworkConfigProvider);
        // step 9: mediatorInitializer.waterfallProvider = DoubleCheck.lazy(this.waterfallProviderFactory);
        // step 9: mediatorInitializer.adStateHolder = DoubleCheck.lazy(this.networkCourierProvider);
        // step 9: mediatorInitializer.reportManager = DoubleCheck.lazy(this.reportTaskProvider);
        mediatorInitializer.mediatorLifecycle = DoubleCheck.lazy(this.mediatorLifecycleProvider);
    }
}
