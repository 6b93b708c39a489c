/*
 * Constructs a TaskScheduler from the app Context, the shared CoreLifecycle and a TapsellStorage,
 * fetching them in that order on every get(). The storage comes from an uncached factory, so each
 * scheduler has its own storage object. CoreComponentImpl wraps this factory in SingleCheck, so
 * callers normally see a single scheduler.
 */
package ir.tapsell.mediation.core.internal;

import android.content.Context;

import ir.tapsell.mediation.core.internal.task.TaskScheduler;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class TaskSchedulerFactory implements Factory {

	public final Provider   lifecycleProvider ;
	public final Provider contextProvider   ;
	public final Provider storageProvider ;

	public TaskSchedulerFactory(Factory contextProvider, Provider lifecycleProvider,
			TapsellStorageFactory storageProvider) {
		this.contextProvider = contextProvider;
		this.lifecycleProvider = lifecycleProvider;
		this.storageProvider = storageProvider;
	}

	@Override
	public final Object get() {
		Context context = (Context) contextProvider.get();
		CoreLifecycle lifecycle = (CoreLifecycle) lifecycleProvider.get();
		TapsellStorage storage = (TapsellStorage) storageProvider.get();
		return new TaskScheduler(context, lifecycle, storage);
	}

}
