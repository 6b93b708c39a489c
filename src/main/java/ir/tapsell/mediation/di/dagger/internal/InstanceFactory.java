package ir.tapsell.mediation.di.dagger.internal;

/**
 * A factory that always returns the instance it was made with.
 */
public final class InstanceFactory<T> implements Factory<T> {
	private final T instance;

	private InstanceFactory(T instance) {
		this.instance = instance;
	}

	public static <T> Factory<T> create(T instance) {
		// A null instance is refused here, so get() never returns null.
		return new InstanceFactory<>(Preconditions.checkNotNull(instance, "instance cannot be null"));
	}

	@Override
	public T get() {
		return instance;
	}
}
