/*
 * Glide request listener that reports load failures to an error callback and clears the target
 * view's placeholder once the image is ready.
 */
package ir.tapsell.mediation.billboard.internal

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class GlideImageListener(
        private val errorCallback: ImageErrorCallback,
        private val imageTarget: ImageLoadTarget
) : RequestListener<Drawable> {

    override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
    ): Boolean {
        // Glide may pass a null exception, so a generic one is created to keep the callback
        // argument non-null.
        errorCallback(e ?: Exception("failed without information"))
        // Returning false leaves Glide's own failure handling in place.
        return false
    }

    override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
    ): Boolean {
        imageTarget.view.clearPlaceholder()
        return false
    }

}
