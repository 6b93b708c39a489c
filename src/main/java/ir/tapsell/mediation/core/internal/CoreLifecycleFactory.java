/*
 * Factory that creates a new CoreLifecycle on every get(); the caller does the caching.
 */
package ir.tapsell.mediation.core.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;

public final class CoreLifecycleFactory implements Factory {

	@Override public final Object get() {
		return new CoreLifecycle();
	}
}
