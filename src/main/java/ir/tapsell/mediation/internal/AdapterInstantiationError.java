/*
 * Error for an adapter class that could not be created; a shared instance is kept.
 */
package ir.tapsell.mediation.internal;

public final class AdapterInstantiationError extends MediatorError {
    public static final AdapterInstantiationError instance = new AdapterInstantiationError();

    public AdapterInstantiationError() {
        super("Could not instantiate adapter class. Probably not implemented.");
    }
}
