/*
 * Static slot for the shared AdmobNativeUnityCommunicator; null until something assigns it.
 */
package ir.tapsell.mediation.adapter.admob.internal;

import ir.tapsell.mediation.di.dagger.internal.Provider;

public abstract class AdmobNativeHolder implements Provider {
    public static AdmobNativeUnityCommunicator communicator;
}
