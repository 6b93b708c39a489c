package ir.tapsell.mediation.sentry.internal;

import java.util.ArrayList;

import ir.tapsell.mediation.sentry.data.SentryDataProvider;

/**
 * This is a plain ArrayList and is not synchronized, so concurrent writers must coordinate.
 */
public final class LogQueue {
    public final ArrayList<SentryDataProvider> providers = new ArrayList<>();
}
