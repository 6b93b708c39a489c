/*
 * Base for onboard ads shown in a separate full-screen activity. The layout is built into the
 * container, and drawing registers a redraw on orientation change before launching the activity
 * with the ad id as an extra.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity
import ir.tapsell.mediation.billboard.ad.draw.OnboardAd

abstract class BaseFullScreenOnboardAd(
    ad: Ad,
    container: FrameLayout,
) : OnboardAd(ad, container) {

    internal var fullScreenActivity: FullScreenAdActivity? = null
    private val orientationNotifier = component
        .orientationChangeNotifier()

    final override fun initializeLayout(context: Context) {
        layout = createLayout()
        container.addView(layout)
    }

    final override fun initiateDraw(context: Context) {
        orientationNotifier.addCallback(ad.id) { reDraw() }
        context.startActivity(
            Intent(context, FullScreenAdActivity::class.java).putExtra(
                "fullscreen-ad-id",
                ad.id
            ).apply {
                // Required when the context used to start the activity is not itself an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        )
    }

    final override fun triggerDestroy() {
        // Does nothing while no activity has been attached.
        fullScreenActivity?.closeAd()
    }

}
