/*
 * Assembles a ConfigProvider from a TaskScheduler, a CoreConfig, a CoreLifecycle and a
 * UserIdProvider, asking each provider again on every get(). Whether these parts are shared
 * depends on how the supplied providers cache. The user id factory caches nothing, so each
 * ConfigProvider built here gets its own UserIdProvider.
 */
package ir.tapsell.mediation.core.internal;

import ir.tapsell.mediation.core.internal.task.TaskScheduler;
import ir.tapsell.mediation.core.user.UserIdProvider;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class ConfigProviderFactory implements Factory {

	public final Provider configProvider    ;
	public final Provider lifecycleProvider ;
	public final Provider taskSchedulerProvider;
	/**
	 * Held as the concrete factory type and not wrapped, so each get() call produces a new
	 * UserIdProvider.
	 */
	public final UserIdProviderFactory userIdProviderFactory ;

	/**
	 * Parameters run scheduler, config, lifecycle, user id factory, which matches the
	 * ConfigProvider constructor and not the field order.
	 */
	public ConfigProviderFactory(Provider taskSchedulerProvider, Provider configProvider,
			Provider lifecycleProvider, UserIdProviderFactory userIdProviderFactory) {
		this.taskSchedulerProvider = taskSchedulerProvider;
		this.configProvider = configProvider;
		this.lifecycleProvider = lifecycleProvider;
		this.userIdProviderFactory = userIdProviderFactory;
	}

	@Override
	public final Object get() {
		TaskScheduler taskScheduler = (TaskScheduler) taskSchedulerProvider.get();
		CoreConfig config = (CoreConfig) configProvider.get();
		CoreLifecycle lifecycle = (CoreLifecycle) lifecycleProvider.get();
		UserIdProvider userIdProvider = (UserIdProvider) userIdProviderFactory.get();
		return new ConfigProvider(taskScheduler, config, lifecycle, userIdProvider);
	}

}
