/*
 * Dialog-style onboard ad whose behavior all comes unchanged from the full-screen base.
 */
package ir.tapsell.mediation.billboard.internal

import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.ad.Ad

class DialogOnboardAd(
    ad: Ad,
    container: FrameLayout
) : BaseFullScreenOnboardAd(ad, container)
