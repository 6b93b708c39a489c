package ir.tapsell.mediation.adapter.billboard.ad

import com.squareup.moshi.JsonClass

/**
 * A billboard native ad's content, from the elements of its first page.
 */
@JsonClass(generateAdapter = true)
data class BillboardNativeAdContent(
    val adId: String,
    val title: String?,
    val description: String?,
    val iconUrl: String?,
    val callToActionText: String?,
    val imageUrl: String?,
)
