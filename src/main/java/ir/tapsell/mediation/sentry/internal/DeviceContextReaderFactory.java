package ir.tapsell.mediation.sentry.internal;

import android.content.Context;

import ir.tapsell.mediation.core.utils.DeviceInfoHelper;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;

/**
 * Builds the device reader that every error event describes its device with.
 */
public final class DeviceContextReaderFactory implements Factory {

    public final ContextProvider contextProvider;
    public final DeviceInfoProvider deviceInfoProvider;

    public DeviceContextReaderFactory(ContextProvider contextProvider, DeviceInfoProvider deviceInfoProvider) {
        this.contextProvider = contextProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override
    public Object get() {
        // Reads the core component directly instead of calling the providers. Nothing is cached,
        // so each call, including every SentryServices build, creates a new DeviceContextReader.
        Context context = Preconditions.<Context>checkNotNullFromComponent(contextProvider.coreComponent.context());
        // checkNotNullFromComponent fails at once if the core component gives null, so no reader
        // is built with a null context or helper.
        DeviceInfoHelper deviceInfoHelper = Preconditions.<DeviceInfoHelper>checkNotNullFromComponent(deviceInfoProvider.coreComponent.deviceInfoHelper());
        return new DeviceContextReader(context, deviceInfoHelper);
    }
}
