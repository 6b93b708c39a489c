package ir.tapsell.mediation.sentry.internal;

/**
 * Abstract and holding only the shared factory, so it is never instantiated.
 */
public abstract class LogStorageModule {
    /**
     * This factory holds no state. The component wraps it in DoubleCheck, so the storage is shared.
     */
    public static final LogStorageFactory FACTORY = new LogStorageFactory();
}
