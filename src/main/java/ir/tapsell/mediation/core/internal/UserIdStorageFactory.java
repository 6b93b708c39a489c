/*
 * Wraps a new TapsellStorage from TapsellStorageFactory in a UserIdStorage on each get(); the
 * component caches the result with SingleCheck.
 */
package ir.tapsell.mediation.core.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;

public final class UserIdStorageFactory implements Factory {

	public final TapsellStorageFactory storageFactory;

	public UserIdStorageFactory(TapsellStorageFactory storageFactory) {
		this.storageFactory = storageFactory;
	}

	@Override
	public final Object get() {
		TapsellStorage storage = (TapsellStorage) storageFactory.get();
		return new UserIdStorage(storage);
	}

}
