/*
 * Supplies the mediator's SentryDataProvider. Each get() call resolves the Sentry module, the
 * report manager and the proxy manager and builds a new provider from them.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;
import ir.tapsell.mediation.report.ReportManager;
import ir.tapsell.mediation.sentry.Sentry;

/**
 * Builds the mediator's data provider for the error reports.
 */
public final class SentryDataProviderFactory implements Factory {
    public final Provider sentryProvider;
    public final Provider reportManagerProvider;
    public final Provider proxyManagerProvider;

    public SentryDataProviderFactory(Provider sentryProvider, Provider reportManagerProvider, Provider proxyManagerProvider) {
        this.sentryProvider = sentryProvider;
        this.reportManagerProvider = reportManagerProvider;
        this.proxyManagerProvider = proxyManagerProvider;
    }

    @Override
    public final Object get() {
        // provideData reads pendingReports and the proxy list from these very instances. The
        // values it reports therefore reflect whatever these providers return.
        return new SentryDataProvider((Sentry) this.sentryProvider.get(), (ReportManager) this.reportManagerProvider.get(),
                (ProxyManager) this.proxyManagerProvider.get());
    }
}
