/*
 * Creates a ConsentStorage from the shared CoreLifecycle and the app Context on each get().
 * CoreComponentImpl wraps this factory in SingleCheck, so normally only one instance results.
 */
package ir.tapsell.mediation.core.internal;

import android.content.Context;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class ConsentStorageFactory implements Factory {

	public final Provider contextProvider  ;
	public final Provider lifecycleProvider;

	/**
	 * Lifecycle comes first and context second here.
	 */
	public ConsentStorageFactory(Provider lifecycleProvider, Factory contextProvider) {
		this.lifecycleProvider = lifecycleProvider;
		this.contextProvider = contextProvider;
	}

	@Override
	public final Object get() {
		CoreLifecycle lifecycle = (CoreLifecycle) lifecycleProvider.get();
		Context context = (Context) contextProvider.get();
		return new ConsentStorage(lifecycle, context);
	}

}
