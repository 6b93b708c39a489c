/*
 * Static, mutable slot for a shared LegacyProvider; it stays null until something assigns it.
 */
package ir.tapsell.mediation.adapter.legacy.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class LegacyProviderHolder implements Provider {
    public static LegacyProvider instance;
}
