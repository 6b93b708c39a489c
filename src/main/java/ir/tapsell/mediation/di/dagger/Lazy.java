package ir.tapsell.mediation.di.dagger;

/**
 * A value computed on the first get() and returned again on later calls.
 */
public interface Lazy<T> {
	/**
	 * DoubleCheck implements this and computes the value at most once, even across threads.
	 */
	T get();
}
