/*
 * Builds the billboard object graph from a CoreComponent and one AbstractOnboardAdsHolder. It
 * hands the objects out through accessors and through inject methods that fill fields of the core
 * initializer, an activity, tasks and ad elements. The constructor creates providers in dependency
 * order: thin wrappers that ask the core component on each call, and factories that capture
 * earlier providers. Most factories are wrapped in DoubleCheck, which caches the first object
 * made, so their consumers share one instance per component. The pause drawer provider stays
 * uncached, and layoutDrawHelper() and the EventPoster injection construct new objects on every
 * call.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.BillboardCoreInitializer;
import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity;
import ir.tapsell.mediation.billboard.ad.ShowCourier;
import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler;
import ir.tapsell.mediation.billboard.ad.draw.AbstractOnboardAdsHolder;
import ir.tapsell.mediation.billboard.ad.draw.timing.DrawTimer;
import ir.tapsell.mediation.billboard.ad.element.ElementStateStore;
import ir.tapsell.mediation.billboard.ad.element.OnClickNotifier;
import ir.tapsell.mediation.billboard.ad.element.button.ButtonElement;
import ir.tapsell.mediation.billboard.ad.element.image.ImageElement;
import ir.tapsell.mediation.billboard.ad.event.EventPosterTask;
import ir.tapsell.mediation.billboard.ad.load.AdLoader;
import ir.tapsell.mediation.billboard.ad.load.AvailableAdsHolder;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.billboard.di.BillboardComponent;
import ir.tapsell.mediation.billboard.tasks.CallbackCallerTask;
import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.dagger.internal.DoubleCheck;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.InstanceFactory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class BillboardComponentImpl implements BillboardComponent {
    /**
     * Kept for layoutDrawHelper(), which reads the context from it directly rather than going
     * through contextProvider.
     */
    public final CoreComponent coreComponent;

    /**
     * The holder passed in at construction. inject(FullScreenAdActivity) hands this exact object
     * to the activity, and onboardAdsHolderFactory wraps the same object for the factories that
     * need it.
     */
    public final AbstractOnboardAdsHolder onboardAdsHolder;

    /**
     * This wrapper and the two below it are not cached, so each get() asks the core component
     * again.
     */
    public final DeviceInfoModelProviderWrapper deviceInfoProvider;

    public final TapsellStorageProvider tapsellStorageProvider;

    public final TapsellMoshiProvider tapsellMoshiProvider;

    /**
     * Besides the users named in the constructor, it also feeds the impression detector factory
     * and every EventPoster built in inject(EventPosterTask).
     */
    public final Provider billboardConfigProvider;

    public final Provider apiClientProvider;

    /**
     * Cached AdStateNotifier at the root of the graph. Fifteen of the factories built below take
     * it, so all of them observe the same notifier instance.
     */
    public final Provider adStateNotifierProvider;

    public final Provider bannerAdSizeProvider;

    /**
     * The ad loader and the show courier factories both receive this one provider, so they share a
     * single AvailableAdsHolder.
     */
    public final Provider availableAdsHolderProvider;

    public final Provider adLoaderProvider;

    public final ContextProvider contextProvider;

    public final Factory onboardAdsHolderFactory;

    public final Provider showCourierProvider;

    public final Provider elementStateStoreProvider;

    public final Provider videoPlaybackNotifierProvider;

    /**
     * Yields a DrawTimer built by AdDrawTimingFactory. The callback handler factory, the billboard
     * drawer factory and layoutDrawHelper() all share this one timer.
     */
    public final Provider triggerResolverProvider;

    public final Provider onClickNotifierProvider;

    public final Provider backButtonClickProvider;

    /**
     * A plain factory with no DoubleCheck, so pauseLayoutDrawer() runs its get() again on every
     * call.
     */
    public final Provider pauseLayoutDrawerProvider;

    /**
     * Yields the OnboardAdRegistry that orientationChangeNotifier() returns and that both the
     * activity and the initializer receive.
     */
    public final Provider orientationChangeNotifierProvider;

    public final TaskSchedulerProvider taskSchedulerProvider;

    public final Provider callbackReporterProvider;

    public final Provider configProviderProvider;

    /**
     * Yields an OnboardAdContext, which is injected as BillboardCoreInitializer.adDrawer.
     */
    public final Provider adDrawerProvider;

    public final Provider impressionDetectorProvider;

    /**
     * Yields AdHolderDependencies, which go into the initializer's rewardNotifier field.
     */
    public final Provider adHolderDependenciesProvider;

    public final Provider eventStoreProvider;

    /**
     * Yields an EventStoreContext. Its factory captures eventStoreProvider, so that provider has
     * to exist first.
     */
    public final Provider eventCoordinatorProvider;

    /**
     * Yields the CallbackHandler that is injected as the initializer's callbackCaller.
     */
    public final Provider callbackCallerProvider;

    public final Provider progressNotifierProvider;

    public final Provider muteToggleNotifierProvider;

    public final Provider imageLoaderProvider;


    public BillboardComponentImpl(
            CoreComponent coreComponentParam,
            AbstractOnboardAdsHolder onboardAdsHolder) {

        // Each factory captures the provider fields it is given, so a provider must be assigned
        // before any line that passes it on.
        this.coreComponent = coreComponentParam;
        this.onboardAdsHolder = onboardAdsHolder;

        this.deviceInfoProvider = new DeviceInfoModelProviderWrapper (coreComponentParam);
        this.tapsellStorageProvider = new TapsellStorageProvider (coreComponentParam);
        this.tapsellMoshiProvider = new TapsellMoshiProvider (coreComponentParam);
        // Shared by the API client, callback reporter, config provider, event store and event
        // coordinator, so all of them see the same instance.
        this.billboardConfigProvider =
                DoubleCheck.provider (
                        new BillboardConfigFactory (
                                tapsellStorageProvider, tapsellMoshiProvider));

        // Kept local because only the API client factory needs it.
        ServiceGeneratorProvider serviceGeneratorProvider = new ServiceGeneratorProvider (coreComponentParam);
        this.apiClientProvider =
                DoubleCheck.provider (
                        new BillboardApiClientFactory (
                                deviceInfoProvider,
                                billboardConfigProvider,
                                tapsellMoshiProvider,
                                serviceGeneratorProvider));

        // AdStateNotifierHolder.factory is a static field shared by all components. The
        // DoubleCheck wrapper is what makes the notifier one per component.
        this.adStateNotifierProvider =
                DoubleCheck.provider (
                        AdStateNotifierHolder.factory);

        this.bannerAdSizeProvider =
                DoubleCheck.provider (
                        new BannerSizeHolderFactory (adStateNotifierProvider));

        this.availableAdsHolderProvider =
                DoubleCheck.provider (
                        new AvailableAdsHolderFactory (bannerAdSizeProvider));

        this.adLoaderProvider =
                DoubleCheck.provider (
                        new AdLoaderFactory (
                                apiClientProvider,
                                availableAdsHolderProvider));

        this.contextProvider = new ContextProvider (coreComponentParam);
        // Wraps the already-built holder so factories can take it like any other provider. Its
        // get() returns that same object.
        this.onboardAdsHolderFactory = InstanceFactory.create (onboardAdsHolder);

        this.showCourierProvider =
                DoubleCheck.provider (
                        new ShowCourierFactory (
                                contextProvider,
                                availableAdsHolderProvider,
                                onboardAdsHolderFactory,
                                adStateNotifierProvider));

        this.elementStateStoreProvider =
                DoubleCheck.provider (
                        new ElementStateStoreFactory (adStateNotifierProvider));

        this.videoPlaybackNotifierProvider =
                DoubleCheck.provider (
                        new VideoPlaybackNotifierFactory (adStateNotifierProvider));

        // Local and cached; only the draw-timing factory receives it.
        Provider notifierRegistryProvider = DoubleCheck.provider (RegistryHolder.FACTORY);

        this.triggerResolverProvider =
                DoubleCheck.provider (
                        new AdDrawTimingFactory (
                                adStateNotifierProvider,
                                elementStateStoreProvider,
                                videoPlaybackNotifierProvider,
                                notifierRegistryProvider));

        this.onClickNotifierProvider =
                DoubleCheck.provider (
                        new OnClickNotifierFactory (
                                elementStateStoreProvider,
                                adStateNotifierProvider));

        this.backButtonClickProvider =
                DoubleCheck.provider (
                        new BackButtonClickListenerFactory (adStateNotifierProvider));

        // Not wrapped in DoubleCheck, so every get() makes a new value; the pause drawer's
        // provider is not cached either, as each page keeps its own pause overlay.
        BillboardDrawerFactory billboardDrawerFactory =
                new BillboardDrawerFactory (
                        contextProvider,
                        triggerResolverProvider);

        this.pauseLayoutDrawerProvider =
                        new PauseLayoutDrawerFactory (
                                contextProvider,
                                billboardDrawerFactory);

        this.orientationChangeNotifierProvider =
                DoubleCheck.provider (
                        new OnboardAdRegistryFactory (adStateNotifierProvider));

        // Uncached wrapper shared by the callback reporter, config provider, event coordinator and
        // callback handler factories.
        this.taskSchedulerProvider = new TaskSchedulerProvider (coreComponentParam);
        // Takes the API client before the billboard config; the casts
        // in its get() rely on that argument order.
        CallbackReporterFactory callbackReporterFactory =
                new CallbackReporterFactory (
                        taskSchedulerProvider,
                        apiClientProvider,
                        billboardConfigProvider,
                        tapsellMoshiProvider,
                        tapsellStorageProvider);

        this.callbackReporterProvider =
                DoubleCheck.provider (callbackReporterFactory);

        // Both wrappers are local because only the config provider factory uses them.
        CoreLifecycleProvider coreLifecycleProvider = new CoreLifecycleProvider (coreComponentParam);
        CoreUserIdProvider userIdProvider = new CoreUserIdProvider (coreComponentParam);
        this.configProviderProvider =
                DoubleCheck.provider (
                        new ConfigProviderFactory (
                                taskSchedulerProvider,
                                apiClientProvider,
                                billboardConfigProvider,
                                coreLifecycleProvider,
                                userIdProvider));

        this.adDrawerProvider =
                DoubleCheck.provider (
                        new OnboardAdContextFactory (
                                contextProvider,
                                adStateNotifierProvider,
                                onboardAdsHolderFactory));

        this.impressionDetectorProvider =
                DoubleCheck.provider (
                        new ImpressionDetectorFactory (
                                contextProvider,
                                adStateNotifierProvider,
                                onboardAdsHolderFactory,
                                billboardConfigProvider));

        this.adHolderDependenciesProvider =
                DoubleCheck.provider (
                        new AdHolderDependenciesFactory (
                                adStateNotifierProvider,
                                onboardAdsHolderFactory));

        this.eventStoreProvider =
                DoubleCheck.provider (
                        new EventStoreFactory (
                                billboardConfigProvider,
                                tapsellMoshiProvider,
                                tapsellStorageProvider));

        this.eventCoordinatorProvider =
                DoubleCheck.provider (
                        new EventStoreContextFactory (
                                taskSchedulerProvider,
                                billboardConfigProvider,
                                adStateNotifierProvider,
                                onboardAdsHolderFactory,
                                eventStoreProvider));

        this.callbackCallerProvider =
                DoubleCheck.provider (
                        new CallbackHandlerFactory (
                                adStateNotifierProvider,
                                elementStateStoreProvider,
                                onboardAdsHolderFactory,
                                triggerResolverProvider,
                                taskSchedulerProvider));

        this.progressNotifierProvider =
                DoubleCheck.provider (
                        new ProgressNotifierFactory (adStateNotifierProvider));

        this.muteToggleNotifierProvider =
                DoubleCheck.provider (
                        new MuteToggleNotifierFactory (adStateNotifierProvider));

        // Local wrapper: the OkHttp client from the core component feeds only the image loader.
        OkHttpClientProvider okHttpClientProvider = new OkHttpClientProvider (coreComponentParam);
        this.imageLoaderProvider =
                DoubleCheck.provider (
                        new ImageLoaderFactory (
                                contextProvider,
                                okHttpClientProvider));
    }

    @Override
    public AdLoader adLoader() {
        // The first call builds the AdLoader through its factory, and later calls return that same
        // loader from the DoubleCheck cache. The other accessors over cached providers behave the
        // same way.
        return (AdLoader) adLoaderProvider.get ();
    }

    @Override
    public AdStateNotifier adStateNotifier() {
        return (AdStateNotifier) adStateNotifierProvider.get ();
    }

    @Override
    public AvailableAdsHolder availableAdsHolder() {
        return (AvailableAdsHolder) availableAdsHolderProvider.get ();
    }

    @Override
    public BackButtonClickListener backButtonClickListener() {
        return (BackButtonClickListener) backButtonClickProvider.get ();
    }

    @Override
    public BannerSizeHolder bannerAdSizeHolder() {
        return (BannerSizeHolder) bannerAdSizeProvider.get ();
    }

    @Override
    public CallbackReportManager callbackReporter() {
        return (CallbackReportManager) callbackReporterProvider.get ();
    }

    @Override
    public ConfigProvider configProvider() {
        return (ConfigProvider) configProviderProvider.get ();
    }

    @Override
    public ElementStateStore elementStateNotifier() {
        // Returns the cached ElementStateStore, the same store that the click notifier, draw timer
        // and callback handler factories receive.
        return (ElementStateStore) elementStateStoreProvider.get ();
    }

    @Override
    public BillboardDrawer layoutDrawHelper() {
        // Builds a new BillboardDrawer on each call from the core context and the cached
        // DrawTimer, bypassing billboardDrawerFactory. Two calls give two drawers that share one
        // timer. A null context from the core component fails the precondition check before
        // construction.
        return new BillboardDrawer (
                Preconditions.checkNotNullFromComponent (coreComponent.context ()),
                (DrawTimer) triggerResolverProvider.get ());
    }

    @Override
    public OnClickNotifier onClickNotifier() {
        return (OnClickNotifier) onClickNotifierProvider.get ();
    }

    @Override
    public OnboardAdRegistry orientationChangeNotifier() {
        return (OnboardAdRegistry) orientationChangeNotifierProvider.get ();
    }

    @Override
    public PauseLayoutDrawer pauseLayoutDrawer() {
        // No caching: each call runs PauseLayoutDrawerFactory.get() again.
        return (PauseLayoutDrawer) pauseLayoutDrawerProvider.get ();
    }

    @Override
    public ShowCourier showCourier() {
        return (ShowCourier) showCourierProvider.get ();
    }

    @Override
    public DrawTimer triggerResolver() {
        // Returns the same DrawTimer instance that layoutDrawHelper() passes to each new drawer.
        return (DrawTimer) triggerResolverProvider.get ();
    }

    @Override
    public void inject(BillboardCoreInitializer billboardCoreInitializer) {
        // Fills nine fields, each from a cached provider, so the initializer holds the same config
        // provider, callback reporter, back-button listener and registry that the accessors
        // return.
        billboardCoreInitializer.configProvider = (ConfigProvider) configProviderProvider.get ();
        billboardCoreInitializer.adDrawer = (OnboardAdContext) adDrawerProvider.get ();
        billboardCoreInitializer.impressionDetector = (ImpressionDetector) impressionDetectorProvider.get ();
        billboardCoreInitializer.backButtonClickListener = (BackButtonClickListener) backButtonClickProvider.get ();
        billboardCoreInitializer.orientationChangeNotifier = (OnboardAdRegistry) orientationChangeNotifierProvider.get ();
        billboardCoreInitializer.rewardNotifier = (AdHolderDependencies) adHolderDependenciesProvider.get ();
        billboardCoreInitializer.eventCoordinator = (EventStoreContext) eventCoordinatorProvider.get ();
        billboardCoreInitializer.callbackCaller = (CallbackHandler) callbackCallerProvider.get ();
        billboardCoreInitializer.callbackReporter = (CallbackReportManager) callbackReporterProvider.get ();
    }

    @Override
    public void inject(FullScreenAdActivity fullScreenAdActivity) {
        // Gives the activity the holder passed to this component, the cached state notifier, and
        // the same back-button listener and registry that the initializer gets.
        fullScreenAdActivity.onboardAdsHolder = onboardAdsHolder;
        fullScreenAdActivity.stateHolder = (AdStateNotifier) adStateNotifierProvider.get ();
        fullScreenAdActivity.backButtonClickNotifier = (BackButtonClickListener) backButtonClickProvider.get ();
        fullScreenAdActivity.orientationChangeNotifier = (OnboardAdRegistry) orientationChangeNotifierProvider.get ();
    }

    @Override
    public void inject(CallbackCallerTask callbackCallerTask) {
        // Both providers are cached, so the task reuses the API client and callback reporter that
        // other consumers hold.
        callbackCallerTask.apiClient = (BillboardApiClient) apiClientProvider.get ();
        callbackCallerTask.callbackReporter = (CallbackReportManager) callbackReporterProvider.get ();
    }

    @Override
    public void inject(VideoElement videoElement) {
        // The progress, mute and playback notifiers are cached, so every element injected here
        // shares one instance of each notifier it receives.
        videoElement.progressNotifier = (ProgressNotifier) progressNotifierProvider.get ();
        videoElement.muteToggleNotifier = (MuteToggleNotifier) muteToggleNotifierProvider.get ();
        videoElement.videoPlaybackNotifier = (VideoPlaybackNotifier) videoPlaybackNotifierProvider.get ();
    }

    @Override
    public void inject(ProgressElement progressElement) {
        progressElement.progressNotifier = (ProgressNotifier) progressNotifierProvider.get ();
    }

    @Override
    public void inject(ButtonElement buttonElement) {
        buttonElement.progressNotifier = (ProgressNotifier) progressNotifierProvider.get ();
    }

    @Override
    public void inject(WebviewElement webviewElement) {
        webviewElement.muteToggleNotifier = (MuteToggleNotifier) muteToggleNotifierProvider.get ();
    }

    @Override
    public void inject(IconElement iconElement) {
        iconElement.muteToggleNotifier = (MuteToggleNotifier) muteToggleNotifierProvider.get ();
    }

    @Override
    public void inject(ImageElement imageElement) {
        // Every ImageElement gets the same cached ImageLoader.
        imageElement.imageLoader = (ImageLoader) imageLoaderProvider.get ();
    }

    @Override
    public void inject(EventPosterTask eventPosterTask) {
        // Creates a fresh EventPoster per injection, but its store, API client and config are the
        // cached instances. Arguments are passed in the order store, client, config.
        eventPosterTask.eventPoster = new EventPoster (
                (EventStore) eventStoreProvider.get (),
                (BillboardApiClient) apiClientProvider.get (),
                (BillboardConfig) billboardConfigProvider.get ());
    }
}
