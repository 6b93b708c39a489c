/*
 * Despite the class name, this produces ManifestSettings from an ApplicationInfoHelper and a
 * LifecycleToken.
 */
package ir.tapsell.mediation.core.internal;

import ir.tapsell.mediation.core.utils.ApplicationInfoHelper;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Each get() yields a new ManifestSettings with its own LifecycleToken; the component caches the
 * result.
 */
public final class LifecycleFactory implements Factory {

	public final Provider applicationInfoHelperProvider;

	public LifecycleFactory(ApplicationInfoHelperFactory applicationInfoProvider) {
		this.applicationInfoHelperProvider = applicationInfoProvider;
	}

	@Override
	public final Object get() {
		// Comes from the uncached ApplicationInfoHelperFactory, so this helper is a separate
		// instance.
		ApplicationInfoHelper appInfoHelper = (ApplicationInfoHelper) applicationInfoHelperProvider.get();
		// A new token on each call, so two ManifestSettings built here never share a token.
		LifecycleToken token = new LifecycleToken();
		return new ManifestSettings(appInfoHelper, token);
	}

}
