/*
 * Builds a new show manager on every get from the current values of its four providers, casting
 * each raw value to the constructor's type, so a mismatched provider fails with ClassCastException
 * only once get runs.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.ad.views.ntv.NativeLayoutInflater;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;
import ir.tapsell.mediation.report.ReportManager;

/**
 * Builds the show manager over the ad state, the adapters, the native views and the reports.
 */
public final class AdShowManagerFactory implements Factory {
    public final Provider adStateHolderProvider;
    public final Provider adapterRegistryProvider;
    public final Provider nativeViewProvider;
    public final Provider reportManagerProvider;

    public AdShowManagerFactory(Provider adStateHolderProvider, Provider adapterRegistryProvider, Provider nativeViewProvider,
            Provider reportManagerProvider) {
        this.adStateHolderProvider = adStateHolderProvider;
        this.adapterRegistryProvider = adapterRegistryProvider;
        this.nativeViewProvider = nativeViewProvider;
        this.reportManagerProvider = reportManagerProvider;
    }

    @Override
    public final Object get() {
        // Providers are called in argument order on each get; one that builds anew, as
        // AdFillCacheHolder.factory does, gives each manager a separate dependency.
        return new AdShowManager((AdStateHolder) this.adStateHolderProvider.get(), (AdapterProvider) this.adapterRegistryProvider.get(),
                (NativeLayoutInflater) this.nativeViewProvider.get(), (ReportManager) this.reportManagerProvider.get());
    }
}
