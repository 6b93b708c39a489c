/*
 * On every call, get pulls one value from each of its five providers and casts each to the type
 * the CallbackHandler constructor expects. It then builds a new handler, and nothing is cached
 * between calls.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler;
import ir.tapsell.mediation.billboard.ad.draw.AbstractOnboardAdsHolder;
import ir.tapsell.mediation.billboard.ad.draw.timing.DrawTimer;
import ir.tapsell.mediation.billboard.ad.element.ElementStateStore;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.core.internal.task.TaskScheduler;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class CallbackHandlerFactory implements Factory {
    public final Provider elementProvider;
    public final Provider holderProvider;
    public final Provider notifierProvider;
    public final Provider schedulerProvider;
    public final Provider timingProvider;

    /**
     * Arguments: the notifier, the element store, the onboard holder, the timer, then the
     * scheduler.
     */
    public CallbackHandlerFactory(Provider notifierProvider, Provider elementProvider, Factory holderProvider, Provider timingProvider, TaskSchedulerProvider schedulerProvider) {
        this.notifierProvider = notifierProvider;
        this.elementProvider = elementProvider;
        // A Factory argument is accepted here and stored as a plain Provider, since this class
        // only ever reads it through get.
        this.holderProvider = holderProvider;
        this.timingProvider = timingProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        // Casts run in argument order, so a provider bound to the wrong type throws
        // ClassCastException before any handler is constructed.
        return new CallbackHandler((AdStateNotifier) this.notifierProvider.get(), (ElementStateStore) this.elementProvider.get(), (AbstractOnboardAdsHolder) this.holderProvider.get(), (DrawTimer) this.timingProvider.get(), (TaskScheduler) this.schedulerProvider.get());
    }
}
