/*
 * Each get builds a new device info helper from the Context the provider gives at that moment; the
 * raw value is cast, so a non-Context value fails with ClassCastException.
 */
package ir.tapsell.mediation.internal;

import android.content.Context;

import ir.tapsell.mediation.core.utils.DeviceInfoHelper;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Makes the device's info helper from the Context.
 */
public final class DeviceInfoFactory implements Factory {
    public final Provider contextProvider;

    public DeviceInfoFactory(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new DeviceInfoHelper((Context) this.contextProvider.get());
    }
}
