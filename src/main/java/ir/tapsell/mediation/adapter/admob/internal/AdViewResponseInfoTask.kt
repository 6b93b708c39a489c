/*
 * Deferred task that returns the wrapped AdView's response info, which may be null, when invoked.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.ResponseInfo

internal class AdViewResponseInfoTask(val view: AdView) : () -> ResponseInfo? {
    override fun invoke(): ResponseInfo? {
        return view.responseInfo
    }
}
