/*
 * Passes on whatever its provider returns, cast to RequestCourier, without building anything
 * itself. Whether callers share one courier depends on how requestCourierProvider is bound.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Gives the scoped request courier to the component's callers.
 */
public final class ScopedRequestCourierFactory implements Factory {
    public final Provider requestCourierProvider;
    public final Provider coreConfigProvider;

    public ScopedRequestCourierFactory(Provider requestCourierProvider, Provider coreConfigProvider) {
        this.requestCourierProvider = requestCourierProvider;
        this.coreConfigProvider = coreConfigProvider;
    }

    @Override
    public final Object get() {
        return (RequestCourier) this.requestCourierProvider.get();
    }
}
