package ir.tapsell.mediation.billboard.internal;

import android.widget.ImageView;

/**
 * Loads image sources into views, and cancels loads by source.
 */
public interface ImageLoader {
    void cancel(String source);

    void load(ImageView imageView, String source, ImageLoadTarget loadTarget, ImageErrorCallback errorCallback);
}
