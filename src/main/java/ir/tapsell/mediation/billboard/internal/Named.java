package ir.tapsell.mediation.billboard.internal;

/**
 * Contract for any object that has a name identifier.
 */
public interface Named {
    /** Returns the name identifier for this object. */
    String getName();
}
