/*
 * Assembles a SentryReporter from TapsellMoshi, the service generator, a new SentryServices and
 * the shared SentryConfig. Each get() rebuilds everything except what the given providers cache.
 * The component wraps this factory in DoubleCheck, so in practice it runs once.
 */
package ir.tapsell.mediation.sentry.internal;

import ir.tapsell.mediation.core.moshi.TapsellMoshi;
import ir.tapsell.mediation.core.network.ServiceGenerator;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class SentryReporterFactory implements Factory {

    public final Provider moshiProvider;
    public final Provider serviceGeneratorProvider;
    public final SentryServicesFactory servicesFactory;
    public final Provider configProvider;

    /**
     * Takes concrete provider types but stores them as plain Provider, so get() must cast each
     * result.
     */
    public SentryReporterFactory(MoshiProvider moshiProvider, ServiceGeneratorProvider serviceGeneratorProvider, SentryServicesFactory servicesFactory, Provider configProvider) {
        this.moshiProvider = moshiProvider;
        this.serviceGeneratorProvider = serviceGeneratorProvider;
        this.servicesFactory = servicesFactory;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        TapsellMoshi moshi = (TapsellMoshi) moshiProvider.get();
        ServiceGenerator serviceGenerator = (ServiceGenerator) serviceGeneratorProvider.get();
        SentryServices services = (SentryServices) servicesFactory.get();
        // This is the same cached config instance that the services just received.
        SentryConfig config = (SentryConfig) configProvider.get();
        return new SentryReporter(moshi, serviceGenerator, services, config);
    }
}
