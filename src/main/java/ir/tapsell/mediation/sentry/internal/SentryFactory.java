/*
 * Creates the Sentry object around the report data collector. Each get() builds a new Sentry, and
 * the component's caching wrapper keeps the first one.
 */
package ir.tapsell.mediation.sentry.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;
import ir.tapsell.mediation.sentry.Sentry;

public final class SentryFactory implements Factory {

    public final Provider reportDataCollectorProvider;

    public SentryFactory(Provider reportDataCollectorProvider) {
        this.reportDataCollectorProvider = reportDataCollectorProvider;
    }

    @Override
    public Object get() {
        // Sentry shares this collector with SentryReportTask only because the component wraps
        // reportDataCollectorProvider in DoubleCheck.
        ReportDataCollector reportDataCollector = (ReportDataCollector) reportDataCollectorProvider.get();
        // Sentry receives the collector at construction, so the collector must be resolvable
        // before this runs.
        return new Sentry(reportDataCollector);
    }
}
