package ir.tapsell.mediation.adapter.admob.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class AdmobListenerHolder implements Provider {
    /**
     * Static holder for the listener notifier; it stays null until assigned.
     */
    public static AdmobListenerNotifier notifier;
}
