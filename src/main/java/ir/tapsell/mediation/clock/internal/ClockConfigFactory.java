/*
 * Makes a new ClockConfig on each get() call by wrapping the CoreConfig taken from the core
 * component.
 */
package ir.tapsell.mediation.clock.internal;

import ir.tapsell.mediation.clock.ClockConfig;
import ir.tapsell.mediation.core.internal.CoreConfig;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;

public final class ClockConfigFactory implements Factory {
    public final ConfigProvider configProvider;

    public ClockConfigFactory(ConfigProvider configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public ClockConfig get() {
        // Reads the component through the provider's public field instead of calling
        // configProvider.get(); both paths use checkNotNullFromComponent, so a null config is
        // rejected here.
        CoreConfig config = Preconditions.checkNotNullFromComponent(configProvider.component.tapsellConfig());
        return new ClockConfig(config);
    }
}
