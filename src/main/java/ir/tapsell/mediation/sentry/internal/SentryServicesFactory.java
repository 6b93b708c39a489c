package ir.tapsell.mediation.sentry.internal;

import android.content.Context;

import ir.tapsell.mediation.core.utils.ApplicationInfoHelper;
import ir.tapsell.mediation.core.utils.DeviceIdHelper;
import ir.tapsell.mediation.core.utils.DeviceInfoHelper;
import ir.tapsell.mediation.core.utils.GoogleServicesHelper;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Not wrapped in a caching provider. Every get() builds new SentryServices with a new
 * DeviceContextReader, while the config instance stays shared.
 */
public final class SentryServicesFactory implements Factory {

    /**
     * The fields are typed as plain Provider although the constructor requires the concrete
     * classes, so get() casts each value back.
     */
    public final Provider contextProvider;
    public final Provider googleServicesProvider;
    public final Provider deviceInfoProvider;
    /**
     * Holds a DeviceContextReaderFactory, whose get() builds a fresh reader every time.
     */
    public final Provider deviceContextReaderProvider;
    public final Provider deviceIdProvider;
    public final Provider appInfoProvider;
    public final Provider configProvider;

    public SentryServicesFactory(ContextProvider contextProvider, GoogleServicesProvider googleServicesProvider, DeviceInfoProvider deviceInfoProvider, DeviceContextReaderFactory deviceContextReaderProvider, DeviceIdProvider deviceIdProvider, ApplicationInfoProvider appInfoProvider, Provider configProvider) {
        this.contextProvider = contextProvider;
        this.googleServicesProvider = googleServicesProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.deviceContextReaderProvider = deviceContextReaderProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.appInfoProvider = appInfoProvider;
        this.configProvider = configProvider;
    }

    /**
     * Resolves all seven dependencies in constructor-argument order. Each helper lookup goes back
     * to the core component and fails on null, and SentryServices receives the values in that same
     * order.
     */
    @Override
    public Object get() {
        Context context = (Context) contextProvider.get();
        GoogleServicesHelper googleServicesHelper = (GoogleServicesHelper) googleServicesProvider.get();
        // DeviceInfoHelper is fetched here and again inside the reader factory, both times from
        // the same component call.
        DeviceInfoHelper deviceInfoHelper = (DeviceInfoHelper) deviceInfoProvider.get();
        // This is the one value created per call rather than fetched from the component or a
        // cache.
        DeviceContextReader deviceContextReader = (DeviceContextReader) deviceContextReaderProvider.get();
        DeviceIdHelper deviceIdHelper = (DeviceIdHelper) deviceIdProvider.get();
        ApplicationInfoHelper appInfoHelper = (ApplicationInfoHelper) appInfoProvider.get();
        SentryConfig sentryConfig = (SentryConfig) configProvider.get();
        // A null or failing lookup above throws before this line, so no partly built
        // SentryServices is returned.
        return new SentryServices(context, googleServicesHelper, deviceInfoHelper, deviceContextReader, deviceIdHelper, appInfoHelper, sentryConfig);
    }
}
