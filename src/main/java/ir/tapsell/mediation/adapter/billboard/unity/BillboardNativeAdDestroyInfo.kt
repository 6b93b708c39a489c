/*
 * Moshi-serializable record pairing a mediation ad id with an ad id.
 */
package ir.tapsell.mediation.adapter.billboard.unity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BillboardNativeAdDestroyInfo(
    val mediationAdId: String,
    val adId: String
)
