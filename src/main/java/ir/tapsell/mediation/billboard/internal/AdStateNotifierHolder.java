/*
 * Keeps one shared AdStateNotifierFactory, created when this class initializes.
 */
package ir.tapsell.mediation.billboard.internal;

public abstract class AdStateNotifierHolder {
    public static final AdStateNotifierFactory factory = new AdStateNotifierFactory();
}
