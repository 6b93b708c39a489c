/*
 * Static slot for the shared AdmobRewardedAdapter; null until something assigns it.
 */
package ir.tapsell.mediation.adapter.admob.internal;

import ir.tapsell.mediation.di.dagger.internal.Provider;

public abstract class AdmobRewardedAdapterHolder implements Provider {
    public static AdmobRewardedAdapter rewardedAdapter;
}
