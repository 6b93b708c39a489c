/*
 * Creates a GoogleServicesHelper from the Context and an ApplicationInfoHelper, asking both
 * providers again on each get(). ApplicationInfoHelperFactory does not cache, so every helper
 * built here gets its own ApplicationInfoHelper. CoreComponentImpl keeps the result in
 * SingleCheck, so this normally happens once.
 */
package ir.tapsell.mediation.core.internal;

import android.content.Context;

import ir.tapsell.mediation.core.utils.ApplicationInfoHelper;
import ir.tapsell.mediation.core.utils.GoogleServicesHelper;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class GoogleServicesHelperFactory implements Factory {

	public final ApplicationInfoHelperFactory appInfoHelperProvider;
	public final Provider contextProvider      ;

	public GoogleServicesHelperFactory(Factory contextProvider, ApplicationInfoHelperFactory appInfoHelperProvider) {
		this.contextProvider = contextProvider;
		this.appInfoHelperProvider = appInfoHelperProvider;
	}

	@Override
	public final Object get() {
		Context context = (Context) contextProvider.get();
		ApplicationInfoHelper appInfoHelper = (ApplicationInfoHelper) appInfoHelperProvider.get();
		return new GoogleServicesHelper(context, appInfoHelper);
	}

}
