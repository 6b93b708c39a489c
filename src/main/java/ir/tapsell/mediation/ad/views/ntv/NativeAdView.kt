package ir.tapsell.mediation.ad.views.ntv

import android.content.Context
import android.widget.FrameLayout

/**
 * A native ad's place on screen, handed to a native adapter to show the ad in.
 */
class NativeAdView(val container: NativeAdViewContainer)

/**
 * The view a native adapter fills with the ad.
 */
class NativeAdViewContainer(context: Context) : FrameLayout(context)
