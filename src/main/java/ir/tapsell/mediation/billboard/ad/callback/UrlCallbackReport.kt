package ir.tapsell.mediation.billboard.ad.callback

import ir.tapsell.mediation.core.utils.common.Time

/**
 * How calling an ad's callback URL ended.
 */
data class UrlCallbackReport(
    val adId: String,
    val tag: String,
    val url: String,
    val success: Boolean,
    val time: Time,
)
