/*
 * Static slot for the shared AdmobRegistry; null until something assigns it.
 */
package ir.tapsell.mediation.adapter.admob.internal;

import ir.tapsell.mediation.di.dagger.internal.Provider;

public abstract class AdmobRegistryHolder implements Provider {
    public static AdmobRegistry registry;
}
