package ir.tapsell.mediation.sentry.internal;

public abstract class LogQueueModule {
    /**
     * This factory holds no state. The component wraps it in DoubleCheck to share one LogQueue.
     */
    public static final LogQueueFactory FACTORY = new LogQueueFactory();
}
