/*
 * Memoizes a provider's result across threads: the first get runs it under a lock, later gets
 * return the stored value, null included; the helpers return an existing wrapper rather than wrap
 * it again.
 */
package ir.tapsell.mediation.di.dagger.internal;

import ir.tapsell.mediation.di.dagger.Lazy;

/**
 * Caches the first value of a provider, thread-safely with double-checked locking.
 */
public final class DoubleCheck<T> implements Provider<T>, Lazy<T> {
	private static final Object UNINITIALIZED = new Object();

	private volatile Provider<T> provider;
	private volatile Object instance = UNINITIALIZED;

	private DoubleCheck(Provider<T> provider) {
		this.provider = provider;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T get() {
		Object result = instance;
		if (result == UNINITIALIZED) {
			synchronized (this) {
				result = instance;
				// Re-read under the lock, since another thread may have stored the value while
				// this one waited; a throwing provider stores nothing, so the next get retries.
				if (result == UNINITIALIZED) {
					result = provider.get();
					instance = result;
					provider = null;
				}
			}
		}
		return (T) result;
	}

	public static <T> Provider<T> provider(Provider<T> delegate) {
		Preconditions.checkNotNull(delegate);
		return delegate instanceof DoubleCheck ? delegate : new DoubleCheck<>(delegate);
	}

	@SuppressWarnings("unchecked")
	public static <T> Lazy<T> lazy(Provider<T> provider) {
		return provider instanceof Lazy ? (Lazy<T>) provider : new DoubleCheck<>(Preconditions.checkNotNull(provider));
	}
}
