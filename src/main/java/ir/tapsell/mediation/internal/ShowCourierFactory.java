/*
 * Supplies a new ShowCourier around whatever AdShowManager its provider returns. ShowAdTask
 * reaches that manager through component.showCourier().manager.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Wraps the scoped show manager in the show courier.
 */
public final class ShowCourierFactory implements Factory {
    public final Provider adShowManagerProvider;
    public final Provider coreConfigProvider;

    public ShowCourierFactory(Provider adShowManagerProvider, Provider coreConfigProvider) {
        this.adShowManagerProvider = adShowManagerProvider;
        this.coreConfigProvider = coreConfigProvider;
    }

    @Override
    public final Object get() {
        return new ShowCourier((AdShowManager) this.adShowManagerProvider.get());
    }
}
