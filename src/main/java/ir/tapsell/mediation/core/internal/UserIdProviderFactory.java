/*
 * Builds a UserIdProvider from the lifecycle, user id storage, scheduler and config providers,
 * reading all four on every get() and caching nothing itself. CoreComponentImpl passes its cached
 * providers, so every UserIdProvider built here shares those four objects while being a distinct
 * instance.
 */
package ir.tapsell.mediation.core.internal;

import ir.tapsell.mediation.core.internal.task.TaskScheduler;
import ir.tapsell.mediation.core.user.UserIdProvider;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class UserIdProviderFactory implements Factory {

	public final Provider configProvider     ;
	public final Provider lifecycleProvider  ;
	public final Provider userIdStorageProvider;
	public final Provider taskSchedulerProvider ;

	/**
	 * Parameters run lifecycle, storage, scheduler, config, which matches the UserIdProvider
	 * constructor and not the field order above.
	 */
	public UserIdProviderFactory(Provider lifecycleProvider, Provider userIdStorageProvider,
			Provider taskSchedulerProvider, Provider configProvider) {
		this.lifecycleProvider = lifecycleProvider;
		this.userIdStorageProvider = userIdStorageProvider;
		this.taskSchedulerProvider = taskSchedulerProvider;
		this.configProvider = configProvider;
	}

	@Override
	public final Object get() {
		CoreLifecycle lifecycle = (CoreLifecycle) lifecycleProvider.get();
		UserIdStorage userIdStorage = (UserIdStorage) userIdStorageProvider.get();
		TaskScheduler taskScheduler = (TaskScheduler) taskSchedulerProvider.get();
		CoreConfig config = (CoreConfig) configProvider.get();
		return new UserIdProvider(lifecycle, userIdStorage, taskScheduler, config);
	}

}
