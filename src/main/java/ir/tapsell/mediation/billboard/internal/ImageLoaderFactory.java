/*
 * A dependency-injection factory that keeps providers for a context and an OkHttp client; each get
 * call returns a new GlideImageLoader, typed as Object.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Builds the image loader of the image elements, which loads through Glide.
 */
public final class ImageLoaderFactory implements Factory {
    public final Provider contextProvider;
    public final Provider okHttpClientProvider;

    public ImageLoaderFactory(Provider contextProvider, Provider okHttpClientProvider) {
        this.contextProvider = contextProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Object get() {
        return new GlideImageLoader();
    }
}
