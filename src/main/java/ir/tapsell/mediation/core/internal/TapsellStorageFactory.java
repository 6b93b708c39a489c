/*
 * Builds a TapsellStorage from the Moshi provider and the app Context on every call.
 * CoreComponentImpl uses this factory unwrapped, so CoreConfig, TaskScheduler and UserIdStorage
 * each receive a distinct storage object.
 */
package ir.tapsell.mediation.core.internal;

import android.content.Context;

import ir.tapsell.mediation.core.moshi.TapsellMoshi;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class TapsellStorageFactory implements Factory {

	public final Provider moshiProvider  ;
	public final Provider contextFactory ;

	public TapsellStorageFactory(Provider moshiProvider, Factory contextProvider) {
		this.moshiProvider = moshiProvider;
		this.contextFactory = contextProvider;
	}

	@Override
	public final Object get() {
		TapsellMoshi moshi = (TapsellMoshi) moshiProvider.get();
		Context context = (Context) contextFactory.get();
		return new TapsellStorage(moshi, context);
	}

}
