/*
 * Asks the Moshi wrapper for a UrlCallbackReport adapter on every call; CallbackReportManager
 * wraps it in lazy, so there it runs once, on first use.
 */
package ir.tapsell.mediation.billboard.internal

import com.squareup.moshi.JsonAdapter

import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.core.moshi.TapsellMoshi

internal class CallbackReportAdapterProvider(
    private val moshi: TapsellMoshi
) : (() -> JsonAdapter<UrlCallbackReport>) {
    override fun invoke(): JsonAdapter<UrlCallbackReport> {
        return moshi.adapter(UrlCallbackReport::class.java)
    }
}
