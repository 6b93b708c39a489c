/*
 * Keeps the one static CoreLifecycleFactory that CoreComponentImpl wraps in DoubleCheck.
 */
package ir.tapsell.mediation.core.internal;

public abstract class CoreLifecycleHolder {

	public static final CoreLifecycleFactory factory = new CoreLifecycleFactory();

}
