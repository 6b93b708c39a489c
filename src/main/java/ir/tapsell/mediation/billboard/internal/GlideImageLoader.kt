/*
 * Loads ImageView images through Glide, attaching a GlideImageListener to each request;
 * constructing it fails when Glide is not on the classpath.
 */
package ir.tapsell.mediation.billboard.internal

import android.widget.ImageView

import com.bumptech.glide.Glide

internal class GlideImageLoader : ImageLoader {
    init {
        // Throws ClassNotFoundException here if the Glide library is absent.
        Class.forName("com.bumptech.glide.Glide")
    }

    override fun load(
            imageView: ImageView,
            url: String,
            imageTarget: ImageLoadTarget,
            errorCallback: ImageErrorCallback
    ) {
        Glide.with(imageView)
                .load(url)
                .listener(GlideImageListener(errorCallback, imageTarget))
                .into(imageView)
    }

    override fun preload(url: String) {
    }
}
