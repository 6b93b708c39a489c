package ir.tapsell.mediation.adapter.billboard.ad

import com.squareup.moshi.JsonClass

/**
 * What Unity is sent to show a billboard native ad: the mediation ad id and the ad's content.
 */
@JsonClass(generateAdapter = true)
data class BillboardNativeAdShowInfo(
    val mediationAdId: String,
    val content: BillboardNativeAdContent,
)
