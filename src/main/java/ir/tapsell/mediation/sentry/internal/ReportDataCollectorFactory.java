package ir.tapsell.mediation.sentry.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;

/**
 * Holds no state; one shared collector relies on the module's caching.
 */
public final class ReportDataCollectorFactory implements Factory {
    @Override
    public Object get() {
        // Returns a new, empty ReportDataCollector on every call. Sharing comes only from caching.
        return new ReportDataCollector();
    }
}
