/*
 * Error for an ad network that is not enabled; one shared instance is kept ready.
 */
package ir.tapsell.mediation.internal;

public final class AdNetworkNotEnabledError extends MediatorError {
    public static final AdNetworkNotEnabledError instance = new AdNetworkNotEnabledError();

    public AdNetworkNotEnabledError() {
        super("The adNetworks was not enabled.");
    }
}
