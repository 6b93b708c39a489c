package ir.tapsell.mediation.sentry.internal;

import java.util.ArrayList;

import ir.tapsell.mediation.sentry.data.SentryDataProvider;

/**
 * The data providers of the periodic report, in a plain ArrayList that is not synchronized, so
 * concurrent writers must coordinate.
 */
public final class ReportDataCollector {
    /**
     * Iterating while another thread adds may throw ConcurrentModificationException.
     */
    public final ArrayList<SentryDataProvider> providers = new ArrayList<>();
}
