/*
 * Wraps the CoreConfig from configProvider in a new CoreConfigHolder on each get(). Because
 * CoreComponentImpl passes its cached config provider, the holder and the component share one
 * CoreConfig.
 */
package ir.tapsell.mediation.core.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class CoreConfigHolderFactory implements Factory {

	public final Provider configProvider;

	public CoreConfigHolderFactory(Provider configProvider) {
		this.configProvider = configProvider;
	}

	@Override
	public final Object get() {
		CoreConfig config = (CoreConfig) configProvider.get();
		return new CoreConfigHolder(config);
	}

}
