package ir.tapsell.mediation.adapter.admob.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

/**
 * Static holder for the analytics component; it stays null until assigned.
 */
public abstract class AdmobComponentHolder implements Provider {
    public static AdmobAnalyticsComponent component;
}
