package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;
import ir.tapsell.mediation.report.ReportManager;
import ir.tapsell.mediation.sentry.Sentry;

/**
 * Builds the mediator's data provider for the error reports.
 */
public final class InitializerFactory implements Factory {
    public final Provider sentryProvider;
    public final Provider reportTaskProvider;
    public final Provider mediatorConfigProvider;

    public InitializerFactory(Provider sentryProvider, Provider reportTaskProvider, Provider mediatorConfigProvider) {
        this.sentryProvider = sentryProvider;
        this.reportTaskProvider = reportTaskProvider;
        this.mediatorConfigProvider = mediatorConfigProvider;
    }

    @Override
    public final Object get() {
        return new SentryDataProvider((Sentry) this.sentryProvider.get(), (ReportManager) this.reportTaskProvider.get(),
                (ProxyManager) this.mediatorConfigProvider.get());
    }
}
