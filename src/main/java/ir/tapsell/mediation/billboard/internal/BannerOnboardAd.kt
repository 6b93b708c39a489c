/*
 * Draws a banner-style onboard ad inline in the host container, sized to the dimensions stored for
 * the ad's id. initializeLayout builds the layout and centers it in a fixed-size wrapper,
 * initiateDraw draws at once, and triggerDestroy passes destruction to the ad state notifier.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.ad.draw.OnboardAd
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException

class BannerOnboardAd(
    ad: Ad,
    container: FrameLayout
) : OnboardAd(ad, container) {

    private val bannerSizeHolder = component.bannerAdSizeHolder()

    override fun initializeLayout(context: Context) {
        layout = createLayout()
        // Clearing first keeps an earlier ad's views from stacking under the new wrapper.
        container.removeAllViews()
        val wrapper = FrameLayout(context)
        val size = bannerSizeHolder.getSizeOrDefault(ad.id)
        wrapper.layoutParams = FrameLayout.LayoutParams(
            size.width.dpInPixels(context),
            size.height.dpInPixels(context),
            Gravity.CENTER
        )
        wrapper.addView(layout)
        container.addView(wrapper)
    }

    @Throws(IllegalAdStateException::class)
    override fun initiateDraw(context: Context) {
        draw()
    }

    override fun triggerDestroy() {
        adStateNotifier.triggerDestroy(ad.id)
    }
}
