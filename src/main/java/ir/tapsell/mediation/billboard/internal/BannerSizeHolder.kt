package ir.tapsell.mediation.billboard.internal

import android.content.Context
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier

/**
 * The banner size each loaded banner ad was asked with, until the ad is destroyed.
 */
internal class BannerSizeHolder(adStateNotifier: AdStateNotifier) {
    val bannerSizes: MutableMap<String, BannerSize> = mutableMapOf()

    init {
        // Entries go when their ad is destroyed, so the map holds only live ads.
        adStateNotifier.onDestroy { bannerSizes.remove(it) }
    }

    /** The ad's banner size in dp; 320x50 when none is known, the screen's width when adaptive. */
    fun getSizeOrDefault(adId: String): Dimensions = when (bannerSizes[adId] ?: BannerSize.BANNER_320_50) {
        BannerSize.BANNER_320_50 -> Dimensions(320, 50)
        BannerSize.BANNER_320_100 -> Dimensions(320, 100)
        BannerSize.BANNER_300_250 -> Dimensions(300, 250)
        BannerSize.BANNER_468_60 -> Dimensions(468, 60)
        BannerSize.BANNER_728_90 -> Dimensions(728, 90)
        BannerSize.BANNER_160_600 -> Dimensions(160, 600)
        BannerSize.BANNER_300_50 -> Dimensions(300, 50)
        BannerSize.BANNER_320_90 -> Dimensions(320, 90)
        BannerSize.BANNER_250_250 -> Dimensions(250, 250)
        // Adaptive banners use the current screen width in dp, read from the system resources on
        // each call, with a fixed height of 50.
        BannerSize.BANNER_ADAPTIVE -> Dimensions(android.content.res.Resources.getSystem().configuration.screenWidthDp, 50)
    }

    /**
     * Sizes are in dp; dpInPixels converts them.
     */
    data class Dimensions(val width: Int, val height: Int)
}

/** These dp in the screen's pixels. */
internal fun Int.dpInPixels(context: Context): Int = DimensionConverter.toPixels(toFloat(), context)
