/*
 * Static, mutable slot for a shared LegacyRewardedAdapter; it stays null until something assigns
 * it.
 */
package ir.tapsell.mediation.adapter.legacy.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class LegacyRewardedAdapterHolder implements Provider {
    public static LegacyRewardedAdapter adapter;
}
