/*
 * Error for an ad type the adapter does not support; one shared instance is kept.
 */
package ir.tapsell.mediation.internal;

public final class AdTypeNotSupportedError extends MediatorError {
    public static final AdTypeNotSupportedError instance = new AdTypeNotSupportedError();

    public AdTypeNotSupportedError() {
        super("Adapter does not support the requested ad type.");
    }
}
