package ir.tapsell.mediation.adapter.admob.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class AdmobUnitHolder implements Provider {
    /**
     * Static holder for the app open adapter; it stays null until assigned.
     */
    public static AdmobAppOpenAdapter appOpenAdapter;
}
