/*
 * Holds one shared, static instance of an otherwise empty class.
 */
package ir.tapsell.mediation.core.internal;

public final class EmptyHolder {

	public static final EmptyHolder instance = new EmptyHolder();

}
