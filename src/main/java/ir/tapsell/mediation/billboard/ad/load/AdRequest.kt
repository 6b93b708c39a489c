package ir.tapsell.mediation.billboard.ad.load

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.ad.request.BannerSize

/**
 * What is asked of the ad server: an ad of a type for a zone; its JSON "type" is the ad type's
 * name.
 */
sealed class AdRequest {
    /**
     * Every request names a zone; only Banner also sends a size, and the other types differ only
     * by their type name.
     */
    abstract val zoneId: String

    @JsonClass(generateAdapter = true)
    data class Banner(override val zoneId: String, val bannerSize: BannerSize) : AdRequest()

    @JsonClass(generateAdapter = true)
    data class Interstitial(override val zoneId: String) : AdRequest()

    @JsonClass(generateAdapter = true)
    data class Native(override val zoneId: String) : AdRequest()

    @JsonClass(generateAdapter = true)
    data class PreRoll(override val zoneId: String) : AdRequest()

    @JsonClass(generateAdapter = true)
    data class Rewarded(override val zoneId: String) : AdRequest()
}
