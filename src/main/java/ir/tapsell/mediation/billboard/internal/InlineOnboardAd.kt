/*
 * Inline onboard ad that still uses the full-screen base, showing in its own activity.
 */
package ir.tapsell.mediation.billboard.internal

import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.ad.Ad

class InlineOnboardAd(
    ad: Ad,
    container: FrameLayout
) : BaseFullScreenOnboardAd(ad, container)
