package ir.tapsell.mediation.sentry.internal;

/**
 * Abstract holder of the shared factory, never instantiated.
 */
public abstract class ReportDataCollectorModule {
    /**
     * This factory holds no state. The component wraps it in DoubleCheck to share one
     * ReportDataCollector.
     */
    public static final ReportDataCollectorFactory FACTORY = new ReportDataCollectorFactory();
}
