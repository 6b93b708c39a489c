/*
 * Supplies the core component's DeviceInfoHelper, checked to be non-null. SentryServicesFactory
 * calls this get(), while DeviceContextReaderFactory only uses the stored component field and
 * queries it itself.
 */
package ir.tapsell.mediation.sentry.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.core.utils.DeviceInfoHelper;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class DeviceInfoProvider implements Provider {

    public final CoreComponent coreComponent;

    public DeviceInfoProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
    }

    @Override
    public Object get() {
        return Preconditions.<DeviceInfoHelper>checkNotNullFromComponent(coreComponent.deviceInfoHelper());
    }
}
