package ir.tapsell.mediation.ad.request

/**
 * The banner sizes an adapter can load, in dp; adaptive takes the screen's width. [value] is the
 * code Unity names the size by.
 */
enum class BannerSize(val value: Int) {
    BANNER_320_50(0),
    BANNER_320_100(1),
    BANNER_300_250(2),
    BANNER_468_60(3),
    BANNER_728_90(4),
    BANNER_160_600(5),
    BANNER_300_50(6),
    BANNER_320_90(7),
    BANNER_250_250(8),
    /**
     * Each value here equals its ordinal: 0 to 9 in declaration order.
     */
    BANNER_ADAPTIVE(9),
}
