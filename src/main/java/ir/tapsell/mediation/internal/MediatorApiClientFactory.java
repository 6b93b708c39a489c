/*
 * Builds a new API client on every get, and with it a new service from the generator, using the
 * config's base URL at that moment and the Moshi the provider gives for JSON. The providers are
 * held as public fields and each value is cast from its provider's result, so a provider of the
 * wrong type fails with ClassCastException when get runs.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.internal.CoreConfig;
import ir.tapsell.mediation.core.moshi.TapsellMoshi;
import ir.tapsell.mediation.core.network.ServiceGenerator;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Builds the mediation API's client.
 */
public final class MediatorApiClientFactory implements Factory {
    public final Provider clockCourierProvider;
    public final Provider deviceInfoProvider;
    public final ApplicationInfoHelperProvider applicationInfoHelperProvider;
    public final CoreConfigProvider coreConfigProvider;
    public final MoshiProvider moshiProvider;
    public final ServiceGeneratorProvider serviceGeneratorProvider;

    public MediatorApiClientFactory(Provider clockCourierProvider, Provider deviceInfoProvider,
            ApplicationInfoHelperProvider applicationInfoHelperProvider, CoreConfigProvider coreConfigProvider,
            MoshiProvider moshiProvider, ServiceGeneratorProvider serviceGeneratorProvider) {
        this.clockCourierProvider = clockCourierProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.applicationInfoHelperProvider = applicationInfoHelperProvider;
        this.coreConfigProvider = coreConfigProvider;
        this.moshiProvider = moshiProvider;
        this.serviceGeneratorProvider = serviceGeneratorProvider;
    }

    @Override
    public final Object get() {
        // The client reads the base URL while it is constructed, so a later config change reaches
        // only clients built after it.
        return new MediatorApiClient((CoreConfig) this.coreConfigProvider.get(), (TapsellMoshi) this.moshiProvider.get(),
                (ServiceGenerator) this.serviceGeneratorProvider.get());
    }
}
