/*
 * Returns a new TapsellMoshi on each get(); CoreComponentImpl caches it through MoshiHolder and
 * DoubleCheck.
 */
package ir.tapsell.mediation.core.internal;

import ir.tapsell.mediation.core.moshi.TapsellMoshi;
import ir.tapsell.mediation.di.dagger.internal.Factory;

public final class TapsellMoshiFactory implements Factory {

	public TapsellMoshiFactory() {
	}

	@Override
	public final Object get() {
		return new TapsellMoshi();
	}

}
