/*
 * Static slot for the shared LoadResultReporter; null until something assigns it.
 */
package ir.tapsell.mediation.adapter.admob.internal;

import ir.tapsell.mediation.di.dagger.internal.Provider;

public abstract class AdmobReporterHolder implements Provider {
    public static LoadResultReporter reporter;
}
