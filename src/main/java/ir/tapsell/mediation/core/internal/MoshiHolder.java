/*
 * Keeps the one static TapsellMoshiFactory that CoreComponentImpl wraps in DoubleCheck.
 */
package ir.tapsell.mediation.core.internal;

public abstract class MoshiHolder {

	public static final TapsellMoshiFactory factory = new TapsellMoshiFactory();

}
