/*
 * Wires the sentry object graph on top of a CoreComponent. Helpers are pulled straight from the
 * core component. The collector, Sentry, config, reporter, log storage and scheduling controller
 * sit behind caching providers, so later calls reuse the first instance. The constructor creates
 * providers in dependency order, because each factory captures the providers built before it.
 * sentry() returns the cached Sentry, and the two inject methods fill task fields from the same
 * cached objects.
 */
package ir.tapsell.mediation.sentry.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.dagger.internal.DoubleCheck;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;
import ir.tapsell.mediation.di.dagger.internal.SingleCheck;
import ir.tapsell.mediation.sentry.Sentry;
import ir.tapsell.mediation.sentry.di.SentryComponent;
import ir.tapsell.mediation.sentry.tasks.SentryLogPosterTask;
import ir.tapsell.mediation.sentry.tasks.SentryReportTask;

public final class SentryComponentImpl implements SentryComponent {

    /**
     * Source of every helper, and of the storage injected into SentryReportTask.
     */
    public final CoreComponent coreComponent;
    public final Provider reportDataCollectorProvider;
    public final Provider sentryProvider;
    public final MoshiProvider moshiProvider;
    public final ServiceGeneratorProvider serviceGeneratorProvider;
    public final ContextProvider contextProvider;
    public final GoogleServicesProvider googleServicesProvider;
    public final DeviceInfoProvider deviceInfoProvider;
    public final DeviceContextReaderFactory deviceContextReaderFactory;
    public final DeviceIdProvider deviceIdProvider;
    public final ApplicationInfoProvider appInfoProvider;
    public final Provider configProvider;
    public final Provider reporterProvider;
    public final Provider logStorageProvider;
    public final Provider schedulingControllerProvider;

    public SentryComponentImpl(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
        // This must be assigned before sentryProvider, which captures it. The same cached collector
        // also reaches SentryReportTask through inject.
        reportDataCollectorProvider = DoubleCheck.provider(ReportDataCollectorModule.FACTORY);
        sentryProvider = DoubleCheck.provider(new SentryFactory(reportDataCollectorProvider));
        moshiProvider = new MoshiProvider(coreComponent);
        serviceGeneratorProvider = new ServiceGeneratorProvider(coreComponent);
        contextProvider = new ContextProvider(coreComponent);
        googleServicesProvider = new GoogleServicesProvider(coreComponent);
        deviceInfoProvider = new DeviceInfoProvider(coreComponent);
        deviceContextReaderFactory = new DeviceContextReaderFactory(contextProvider, deviceInfoProvider);
        deviceIdProvider = new DeviceIdProvider(coreComponent);
        appInfoProvider = new ApplicationInfoProvider(coreComponent);
        CoreConfigProvider coreConfigProvider = new CoreConfigProvider(coreComponent);
        // Cached, so the reporter, the services and the scheduling controller all receive the same
        // SentryConfig.
        configProvider = DoubleCheck.provider(new SentryConfigFactory(coreConfigProvider));
        // Local only and reachable solely through reporterProvider, whose caching means services
        // are built once per reporter.
        SentryServicesFactory servicesFactory = new SentryServicesFactory(
                contextProvider, googleServicesProvider, deviceInfoProvider, deviceContextReaderFactory, deviceIdProvider, appInfoProvider, configProvider
        );
        // The reporter is built lazily on first use. Its factory pulls moshi, the service
        // generator, fresh services and the cached config, in that order.
        reporterProvider = DoubleCheck.provider(new SentryReporterFactory(moshiProvider, serviceGeneratorProvider, servicesFactory, configProvider));
        logStorageProvider = DoubleCheck.provider(LogStorageModule.FACTORY);
        TaskSchedulerProvider taskSchedulerProvider = new TaskSchedulerProvider(coreComponent);
        // SingleCheck caches the first controller built from the cached config and the core
        // scheduler.
        schedulingControllerProvider = SingleCheck.provider(new SchedulingControllerFactory(configProvider, taskSchedulerProvider));

    }

    @Override
    public Sentry sentry() {
        // The cast holds because sentryProvider wraps SentryFactory, which returns a Sentry built
        // around the cached collector.
        return (Sentry) sentryProvider.get();
    }

    @Override
    public void inject(SentryLogPosterTask instance) {
        // Both task types receive the same cached SentryReporter. The log storage is likewise
        // shared.
        instance.logStorage = (LogStorage) logStorageProvider.get();

        instance.networkCourier = (SentryReporter) reporterProvider.get();
    }

    @Override
    public void inject(SentryReportTask instance) {
        instance.networkCourier = (SentryReporter) reporterProvider.get();

        instance.reportDataCollector = (ReportDataCollector) reportDataCollectorProvider.get();

        // Storage is fetched from the core component on each inject and fails if null; it is not
        // cached here.
        instance.storage = Preconditions.checkNotNullFromComponent(coreComponent.tapsellStorage());
    }
}
