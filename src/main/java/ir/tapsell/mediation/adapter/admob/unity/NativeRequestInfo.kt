/*
 * Pairs a request id with a zone id; Moshi generates its JSON adapter.
 */
package ir.tapsell.mediation.adapter.admob.unity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NativeRequestInfo(
    val requestId: String,
    val zoneId: String
)
