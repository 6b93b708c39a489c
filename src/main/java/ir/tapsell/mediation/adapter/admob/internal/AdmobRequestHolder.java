package ir.tapsell.mediation.adapter.admob.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

/**
 * Static holder for the ad request; it stays null until assigned.
 */
public abstract class AdmobRequestHolder implements Provider {
    public static AdmobAdRequest request;
}
