/*
 * Builds an ApplicationInfoHelper around the Context that contextProvider returns. Nothing is
 * cached here, so every get() call creates a new helper, and CoreComponentImpl passes this factory
 * around without wrapping it.
 */
package ir.tapsell.mediation.core.internal;

import android.content.Context;

import ir.tapsell.mediation.core.utils.ApplicationInfoHelper;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class ApplicationInfoHelperFactory implements Factory {

	public final Provider contextProvider;

	public ApplicationInfoHelperFactory(Factory contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public final Object get() {
		Context context = (Context) contextProvider.get();
		return new ApplicationInfoHelper(context);
	}

}
