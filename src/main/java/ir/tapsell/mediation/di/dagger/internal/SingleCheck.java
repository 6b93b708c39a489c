package ir.tapsell.mediation.di.dagger.internal;

/**
 * Caches the first value of a provider with a single volatile check; under a race the provider
 * may run more than once.
 */
public final class SingleCheck<T> implements Provider<T> {
	private static final Object UNINITIALIZED = new Object();

	private volatile Provider<T> provider;
	private volatile Object instance = UNINITIALIZED;

	private SingleCheck(Provider<T> provider) {
		this.provider = provider;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T get() {
		Object local = instance;
		if (local == UNINITIALIZED) {
			Provider<T> providerReference = provider;
			// A null provider means another thread has already stored the value, so the field is
			// read again.
			if (providerReference == null) {
				local = instance;
			} else {
				// Not locked: threads that race here may each call the provider, and the last
				// write wins.
				local = providerReference.get();
				instance = local;
				provider = null;
			}
		}
		return (T) local;
	}

	public static <T> Provider<T> provider(Provider<T> delegate) {
		Preconditions.checkNotNull(delegate);
		// A DoubleCheck already caches its value, so it is not wrapped again.
		return delegate instanceof SingleCheck || delegate instanceof DoubleCheck ? delegate : new SingleCheck<>(delegate);
	}
}
