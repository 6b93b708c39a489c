package ir.tapsell.mediation.adapter.admob.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

/**
 * Static holder for the shared banner state; it stays null until assigned.
 */
public abstract class AdmobSessionHolder implements Provider {
    public static AdmobBannerState session;
}
