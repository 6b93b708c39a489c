package ir.tapsell.mediation.ad.views.banner

import android.content.Context
import android.widget.FrameLayout

/**
 * The view a banner adapter draws its banner into.
 */
class BannerContainer(context: Context) : FrameLayout(context)
