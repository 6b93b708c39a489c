package ir.tapsell.mediation.billboard.internal;

import android.widget.ImageView;

/**
 * Loads image sources into views, and preloads them.
 */
public interface ImageLoader {
    void preload(String source);

    void load(ImageView imageView, String source, ImageLoadTarget loadTarget, ImageErrorCallback errorCallback);
}
