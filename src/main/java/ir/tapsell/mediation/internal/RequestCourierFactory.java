/*
 * Supplies a RequestCourier to the dependency graph. Each get() call resolves the waterfall cache,
 * filled-ad cache, adapter registry, clock courier, readiness gate and report manager from their
 * providers, then builds a new courier from them. Each result is cast to the courier's parameter
 * type, so a provider bound to the wrong type fails at get() with a ClassCastException, not when
 * the factory is built.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;
import ir.tapsell.mediation.report.ReportManager;

/**
 * Builds the request courier over the waterfalls, the adapters and the filled-ad cache.
 */
public final class RequestCourierFactory implements Factory {
    /**
     * The providers are stored as given and never replaced. Each one is read only when get() runs,
     * so nothing is resolved at construction.
     */
    public final Provider waterfallProvider;
    public final Provider adFillCacheProvider;
    public final Provider adapterRegistryProvider;
    public final Provider clockCourierProvider;
    public final Provider readinessProvider;
    public final Provider coreConfigProvider;
    public final Provider reportManagerProvider;

    public RequestCourierFactory(Provider waterfallProvider, Provider adFillCacheProvider, Provider adapterRegistryProvider,
            Provider clockCourierProvider, Provider readinessProvider, Provider coreConfigProvider, Provider reportManagerProvider) {
        this.waterfallProvider = waterfallProvider;
        this.adFillCacheProvider = adFillCacheProvider;
        this.adapterRegistryProvider = adapterRegistryProvider;
        this.clockCourierProvider = clockCourierProvider;
        this.readinessProvider = readinessProvider;
        this.coreConfigProvider = coreConfigProvider;
        this.reportManagerProvider = reportManagerProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a fresh courier. The casts, read left to right, fix which provider
        // feeds which constructor parameter, so their order must follow RequestCourier's
        // constructor.
        return new RequestCourier((WaterfallProvider) this.waterfallProvider.get(), (AdFillCache) this.adFillCacheProvider.get(),
                (AdapterProvider) this.adapterRegistryProvider.get(), (ClockCourier) this.clockCourierProvider.get(),
                (RequestReadiness) this.readinessProvider.get(), (ReportManager) this.reportManagerProvider.get());
    }
}
