package ir.tapsell.mediation.billboard.ad.draw.size

import ir.tapsell.mediation.billboard.internal.ImageFitMode

/**
 * An element's size in each orientation.
 */
open class Size(open val landscape: OrientationSize, open val portrait: OrientationSize) {
    /**
     * These return the open property, so on a MediaSize they give its MediaOrientationSize, which
     * a cast can reach for resizeMode.
     */
    fun landscape(): OrientationSize = landscape

    fun portrait(): OrientationSize = portrait
}

/**
 * The size in one orientation; a side left out fills its constraints when the other is left out
 * too. The padding is in pixels.
 */
open class OrientationSize(
    val width: DimensionSize? = null,
    val height: DimensionSize? = null,
    val ratio: String? = null,
    val padding: Padding? = null,
)

data class Padding(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0)

/**
 * The size of a video, with how the video fits in it.
 */
class MediaSize(
    override val landscape: MediaOrientationSize,
    override val portrait: MediaOrientationSize,
) : Size(landscape, portrait)

/**
 * A video's size falls back to ImageFitMode.FIT when resizeMode is left out.
 */
class MediaOrientationSize(
    width: DimensionSize? = null,
    height: DimensionSize? = null,
    ratio: String? = null,
    padding: Padding? = null,
    val resizeMode: ImageFitMode = ImageFitMode.FIT,
) : OrientationSize(width, height, ratio, padding)
