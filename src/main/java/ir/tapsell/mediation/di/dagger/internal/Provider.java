package ir.tapsell.mediation.di.dagger.internal;

/**
 * Supplies an instance of T; the hand-written components are graphs of these.
 */
public interface Provider<T> {
	/**
	 * May return a new instance on each call; SingleCheck and DoubleCheck wrappers cache one.
	 */
	T get();
}
