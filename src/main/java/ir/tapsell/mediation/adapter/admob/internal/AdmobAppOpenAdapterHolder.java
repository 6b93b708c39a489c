/*
 * Static slot for the shared AdmobAppOpenAdapter; null until something assigns it.
 */
package ir.tapsell.mediation.adapter.admob.internal;

import ir.tapsell.mediation.di.dagger.internal.Provider;

public abstract class AdmobAppOpenAdapterHolder implements Provider {
    public static AdmobAppOpenAdapter appOpenAdapter;
}
