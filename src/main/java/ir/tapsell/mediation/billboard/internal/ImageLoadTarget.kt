package ir.tapsell.mediation.billboard.internal

import android.widget.ImageView

/**
 * The view an image is loaded into, whose placeholder goes once the image is there.
 */
class ImageLoadTarget(val view: ImageView)
