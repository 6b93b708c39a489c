package ir.tapsell.mediation.ad.views.ntv

import android.content.Context

/**
 * Makes the view a native ad is shown in.
 */
class NativeLayoutInflater(private val context: Context) {
    /**
     * Each call builds a new view and container; nothing is reused between ads.
     */
    fun inflate() = NativeAdView(NativeAdViewContainer(context))
}
