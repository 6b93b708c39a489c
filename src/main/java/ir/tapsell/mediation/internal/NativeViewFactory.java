package ir.tapsell.mediation.internal;

import android.content.Context;

import ir.tapsell.mediation.ad.views.ntv.NativeLayoutInflater;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Makes a new NativeLayoutInflater on each call; it is not wrapped in DoubleCheck.
 */
public final class NativeViewFactory implements Factory {
    public final Provider contextProvider;

    public NativeViewFactory(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The inflater is built with the Context from the core component, fetched again on each call.
        return new NativeLayoutInflater((Context) this.contextProvider.get());
    }
}
