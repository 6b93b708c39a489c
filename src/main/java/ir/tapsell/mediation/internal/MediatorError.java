/*
 * Base for mediator errors; it only keeps a message and, not being a Throwable, cannot be thrown.
 */
package ir.tapsell.mediation.internal;

public abstract class MediatorError {
    public final String message;

    public MediatorError(String message) {
        this.message = message;
    }
}
