/*
 * Full-screen onboard ad whose behavior all comes unchanged from the full-screen base.
 */
package ir.tapsell.mediation.billboard.internal

import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.ad.Ad

class FullScreenOnboardAd(
    ad: Ad,
    container: FrameLayout
) : BaseFullScreenOnboardAd(ad, container)
