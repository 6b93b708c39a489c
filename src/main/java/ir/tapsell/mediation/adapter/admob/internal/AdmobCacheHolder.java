package ir.tapsell.mediation.adapter.admob.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class AdmobCacheHolder implements Provider {
    /**
     * Static holder for the registry; it stays null until assigned.
     */
    public static AdmobRegistry registry;
}
