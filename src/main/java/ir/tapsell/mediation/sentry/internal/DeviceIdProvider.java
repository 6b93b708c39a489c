/*
 * Supplies the core component's DeviceIdHelper to SentryServicesFactory. It asks the component on
 * each get() and fails if the result is null, so the helper's lifetime follows the component.
 */
package ir.tapsell.mediation.sentry.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.core.utils.DeviceIdHelper;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class DeviceIdProvider implements Provider {

    public final CoreComponent coreComponent;

    public DeviceIdProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
    }

    @Override
    public Object get() {
        return Preconditions.<DeviceIdHelper>checkNotNullFromComponent(coreComponent.deviceIdHelper());
    }
}
