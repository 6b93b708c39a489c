/*
 * Makes a CoreConfig from the Moshi provider and a TapsellStorage. The storage comes from the
 * uncached TapsellStorageFactory, so each get() pairs the config with a newly built storage;
 * CoreComponentImpl caches the result with DoubleCheck.
 */
package ir.tapsell.mediation.core.internal;

import ir.tapsell.mediation.core.moshi.TapsellMoshi;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class CoreConfigFactory implements Factory {

	public final Provider            moshiProvider  ;
	public final Provider            storageFactory;

	public CoreConfigFactory(Provider moshiProvider, TapsellStorageFactory storageProvider) {
		this.moshiProvider = moshiProvider;
		this.storageFactory = storageProvider;
	}

	@Override
	public final Object get() {
		TapsellMoshi moshi = (TapsellMoshi) moshiProvider.get();
		TapsellStorage storage = (TapsellStorage) storageFactory.get();
		return new CoreConfig(moshi, storage);
	}

}
