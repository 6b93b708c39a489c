/*
 * Declares a final class that has no members at all.
 */
package ir.tapsell.mediation.internal;

public final class MediationUtils {

}
