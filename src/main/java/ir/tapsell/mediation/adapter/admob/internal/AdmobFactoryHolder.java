package ir.tapsell.mediation.adapter.admob.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class AdmobFactoryHolder implements Provider {
    /**
     * Static holder for the load result reporter; it stays null until assigned.
     */
    public static LoadResultReporter reporter;
}
