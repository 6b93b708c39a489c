/*
 * Wires the core object graph by hand. The constructor builds every factory once from the app
 * Context and wraps long-lived objects in DoubleCheck or SingleCheck, so later calls reuse the
 * first instance. Accessor methods either read those cached providers or build new helpers on
 * every call. Each factory receives providers created before it, so the order of construction
 * matters. The inject methods fill the fields of CoreInitializer, ConfigFetchTask and
 * UserIdRequestTask with newly built repositories and helpers, all of which share the same cached
 * config, Moshi and HTTP client.
 */
package ir.tapsell.mediation.core.internal;

import android.content.Context;

import ir.tapsell.mediation.core.CoreInitializer;
import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.core.internal.init.InitProvider;
import ir.tapsell.mediation.core.internal.task.TaskScheduler;
import ir.tapsell.mediation.core.moshi.TapsellMoshi;
import ir.tapsell.mediation.core.network.ServiceGenerator;
import ir.tapsell.mediation.core.network.model.DeviceInfoModelProvider;
import ir.tapsell.mediation.core.tasks.ConfigFetchTask;
import ir.tapsell.mediation.core.tasks.UserIdRequestTask;
import ir.tapsell.mediation.core.user.UserIdProvider;
import ir.tapsell.mediation.core.utils.ApplicationInfoHelper;
import ir.tapsell.mediation.core.utils.DeviceIdHelper;
import ir.tapsell.mediation.core.utils.DeviceInfoHelper;
import ir.tapsell.mediation.core.utils.GoogleServicesHelper;
import ir.tapsell.mediation.di.dagger.internal.DoubleCheck;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.InstanceFactory;
import ir.tapsell.mediation.di.dagger.internal.Provider;
import ir.tapsell.mediation.di.dagger.internal.SingleCheck;

import okhttp3.OkHttpClient;

public final class CoreComponentImpl implements CoreComponent {

	/**
	 * Cached CoreConfig, built from the cached Moshi and a new TapsellStorage.
	 */
	public final Provider                          configProvider            ;
	/**
	 * Despite its name, this yields the cached ConfigProvider.
	 */
	public final Provider                          configProviderFactory     ;
	public final Provider                          consentProvider           ;
	public final Factory                           contextFactory            ;
	public final Provider                          coreLifecycleProvider     ;
	/**
	 * Yields the cached CoreConfigHolder, which wraps the same CoreConfig that configProvider
	 * holds.
	 */
	public final Provider                          initializerConfigProvider ;
	public final Provider                          googleServicesProvider    ;
	/**
	 * Yields the cached ManifestSettings; the CoreLifecycle comes from coreLifecycleProvider
	 * instead.
	 */
	public final Provider                          lifecycleProvider         ;
	public final Provider                          moshiProvider             ;
	public final Provider                          okhttpClientProvider      ;
	public final Provider                          taskSchedulerProvider     ;
	/**
	 * Cached UserIdStorage that both the HTTP client and every UserIdProvider read, so all of them
	 * see one instance.
	 */
	public final Provider                          userIdStorageProvider     ;

	/**
	 * Not cached, so each get() returns a new TapsellStorage, and config, scheduler and user id
	 * storage each receive their own.
	 */
	public final TapsellStorageFactory             storageFactory            ;
	/**
	 * Not cached, so every get() builds a new ApplicationInfoHelper.
	 */
	public final ApplicationInfoHelperFactory      applicationInfoFactory    ;
	public final Context                           context                   ;

	public CoreComponentImpl(Context context) {
		this.context = context;
		// CoreLifecycle and Moshi are created first because most of the later factories take them.
		this.coreLifecycleProvider = DoubleCheck.provider(CoreLifecycleHolder.factory);
		this.moshiProvider = DoubleCheck.provider(MoshiHolder.factory);
		// InstanceFactory returns this same Context on every get().
		this.contextFactory = InstanceFactory.create(context);
		this.storageFactory = new TapsellStorageFactory(this.moshiProvider, this.contextFactory);
		this.userIdStorageProvider = SingleCheck.provider(new UserIdStorageFactory(storageFactory));
		// The HTTP client needs the user id storage, so that provider has to exist before this
		// line.
		this.okhttpClientProvider =
				DoubleCheck.provider(new HttpClientFactory(this.contextFactory, this.userIdStorageProvider));
		this.taskSchedulerProvider =
				SingleCheck.provider(new TaskSchedulerFactory(this.contextFactory, this.coreLifecycleProvider,
						storageFactory));
		this.applicationInfoFactory =
				new ApplicationInfoHelperFactory(this.contextFactory);

		this.googleServicesProvider =
				SingleCheck.provider(new GoogleServicesHelperFactory(contextFactory, applicationInfoFactory));
		this.configProvider =
				DoubleCheck.provider(new CoreConfigFactory(this.moshiProvider, storageFactory));
		this.lifecycleProvider = DoubleCheck.provider(new LifecycleFactory(applicationInfoFactory));
		this.initializerConfigProvider =
				DoubleCheck.provider(new CoreConfigHolderFactory(configProvider));

		this.consentProvider = SingleCheck.provider(new ConsentStorageFactory(coreLifecycleProvider,
				contextFactory));

		// A plain factory rather than a cached provider, so ConfigProvider gets a UserIdProvider
		// distinct from those that userIdProvider() returns, while all of them share the same
		// cached dependencies.
		UserIdProviderFactory userIdProviderFactory =
				new UserIdProviderFactory(this.coreLifecycleProvider, this.userIdStorageProvider,
						this.taskSchedulerProvider, configProvider);
		this.configProviderFactory =
				SingleCheck.provider(new ConfigProviderFactory(this.taskSchedulerProvider, configProvider,
						coreLifecycleProvider, userIdProviderFactory));
	}

	@Override
	public final ApplicationInfoHelper applicationInfoHelper() {

		// Each call creates a new helper, because the component keeps no ApplicationInfoHelper.
		return new ApplicationInfoHelper(context);
	}

	@Override
	public final Context context() {

		return context;
	}

	@Override
	public final CoreLifecycle coreLifecycle() {

		return (CoreLifecycle) coreLifecycleProvider.get();
	}

	@Override
	public final DeviceIdHelper deviceIdHelper() {

		return new DeviceIdHelper(context);
	}

	@Override
	public final DeviceInfoHelper deviceInfoHelper() {

		return new DeviceInfoHelper(context);
	}

	@Override
	public final DeviceInfoModelProvider deviceInfoModelProvider() {

		// Only the GoogleServicesHelper is cached; the other three helpers are new on each call,
		// and all of them wrap the same Context.
		return new DeviceInfoModelProvider(
				new DeviceInfoHelper(context),
				new DeviceIdHelper(context),
				new ApplicationInfoHelper(context),
				(GoogleServicesHelper) googleServicesProvider.get(),
				context);
	}

	@Override
	public final GoogleServicesHelper googleServicesHelper() {

		return (GoogleServicesHelper) googleServicesProvider.get();
	}

	@Override
	public final void inject(CoreInitializer initializer) {
		// The cached ManifestSettings is passed into a newly created InitializerHelper.
		initializer.initializerHelper = new InitializerHelper((ManifestSettings) lifecycleProvider.get());
		initializer.configHolder = (CoreConfigHolder) initializerConfigProvider.get();
		initializer.consentStorage = (ConsentStorage) consentProvider.get();
		initializer.googleServicesHelper = (GoogleServicesHelper) googleServicesProvider.get();
		initializer.applicationInfoHelper = new ApplicationInfoHelper(context);
		// A new UserIdProvider, separate from the one inside the ConfigProvider set on the next
		// line.
		initializer.userIdProvider = userIdProvider();
		// This is the same cached ConfigProvider that ConfigFetchTask receives, so the initializer
		// and the task share its state.
		initializer.configProvider = (ConfigProvider) configProviderFactory.get();
	}

	@Override
	public final OkHttpClient okhttpClient() {

		return (OkHttpClient) okhttpClientProvider.get();
	}

	@Override
	public final ServiceGenerator serviceGenerator() {

		// Each call creates a new ServiceGenerator around the single cached OkHttpClient.
		return new ServiceGenerator((OkHttpClient) okhttpClientProvider.get());
	}

	@Override
	public final CoreConfig tapsellConfig() {

		return (CoreConfig) configProvider.get();
	}

	@Override
	public final TapsellMoshi tapsellMoshi() {

		return (TapsellMoshi) moshiProvider.get();
	}

	@Override
	public final TapsellStorage tapsellStorage() {

		// Builds directly what storageFactory would build: a new TapsellStorage over the cached
		// Moshi.
		return new TapsellStorage((TapsellMoshi) moshiProvider.get(), context);
	}

	@Override
	public final TaskScheduler taskScheduler() {

		return (TaskScheduler) taskSchedulerProvider.get();
	}

	@Override
	public final UserIdProvider userIdProvider() {

		// Each call returns a new provider over the shared lifecycle, storage, scheduler and
		// config.
		return new UserIdProvider((CoreLifecycle) coreLifecycleProvider.get(),
				(UserIdStorage) userIdStorageProvider.get(),
				(TaskScheduler) taskSchedulerProvider.get(),
				(CoreConfig) configProvider.get());
	}

	@Override
	public final void inject(ConfigFetchTask task) {
		// Each injection builds a new ConfigRepository with new device helpers and a new
		// ServiceGenerator, while config, Moshi and the HTTP client stay cached.
		task.networkCourier =
				new ConfigRepository(deviceInfoModelProvider(), (CoreConfig) configProvider.get(),
						(TapsellMoshi) moshiProvider.get(), serviceGenerator());
		task.configProvider = (ConfigProvider) configProviderFactory.get();
	}

	@Override
	public final void inject(UserIdRequestTask task) {
		// Only the repository is set here; no ConfigProvider is injected, unlike in
		// ConfigFetchTask.
		task.networkCourier =
				new ConfigRepository(deviceInfoModelProvider(), (CoreConfig) configProvider.get(),
						(TapsellMoshi) moshiProvider.get(), serviceGenerator());
	}

	@Override
	public final void inject(InitProvider provider) {
		ManifestSettings initializerConfig = (ManifestSettings) lifecycleProvider.get();
		// fails on a null provider
		provider.getClass();
	}
}
