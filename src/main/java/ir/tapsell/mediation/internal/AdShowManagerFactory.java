package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.ad.views.ntv.NativeLayoutInflater;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;
import ir.tapsell.mediation.report.ReportManager;

/**
 * Builds the show manager over the ad state, the adapters, the native views and the reports.
 */
public final class AdShowManagerFactory implements Factory {
    public final Provider networkCourierProvider;
    public final Provider adapterRegistryProvider;
    public final Provider nativeViewProvider;
    public final Provider reportTaskProvider;

    public AdShowManagerFactory(Provider networkCourierProvider, Provider adapterRegistryProvider, Provider nativeViewProvider,
            Provider reportTaskProvider) {
        this.networkCourierProvider = networkCourierProvider;
        this.adapterRegistryProvider = adapterRegistryProvider;
        this.nativeViewProvider = nativeViewProvider;
        this.reportTaskProvider = reportTaskProvider;
    }

    @Override
    public final Object get() {
        return new AdShowManager((AdStateHolder) this.networkCourierProvider.get(), (AdapterProvider) this.adapterRegistryProvider.get(),
                (NativeLayoutInflater) this.nativeViewProvider.get(), (ReportManager) this.reportTaskProvider.get());
    }
}
