package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Wraps the scoped show manager in the show courier.
 */
public final class ShowCourier2Factory implements Factory {
    public final Provider showCourierProvider;
    public final Provider coreConfigProvider;

    public ShowCourier2Factory(Provider showCourierProvider, Provider coreConfigProvider) {
        this.showCourierProvider = showCourierProvider;
        this.coreConfigProvider = coreConfigProvider;
    }

    @Override
    public final Object get() {
        return new ShowCourier2((AdShowManager) this.showCourierProvider.get());
    }
}
